package bank.search

/**
 * News of the bank search screen to the bank data input: a bank was picked ([FoundBankItem]).
 */
abstract class SearchResult
