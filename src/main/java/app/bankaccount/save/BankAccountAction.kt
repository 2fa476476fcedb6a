package app.bankaccount.save

/**
 * What the bank account save handler is asked to do ([SetBankAccountAction]: save or hand on the
 * entered details).
 */
sealed class BankAccountAction
