package app.bankaccount2

/**
 * What the bank account input is asked to do: take typed text, look a bank up by name or BIC, take
 * the found bank, save the account, show an error. Open for its Java actions.
 */
abstract class AccountAction
