package app.bankaccount.save

/**
 * What the bank account saving feature is asked to do.
 */
sealed class BankAccountAction
