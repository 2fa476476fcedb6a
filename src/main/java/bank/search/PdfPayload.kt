package bank.search

/**
 * A row of the bank search's result list: the header ([ViewEvent]), a found bank
 * ([BankDataItem]) or the "nothing found" row ([BankNotFoundItem]).
 */
abstract class PdfPayload
