package app.bankaccount2

/**
 * What the bank account input actor produced: text to show, a bank to look up or found, the account
 * to save, an error.
 */
abstract class AccountEffect
