package app.bankaccount2

/**
 * The bank account input's news: look up a bank, the account was set. Open for its Java news.
 */
abstract class AccountResult
