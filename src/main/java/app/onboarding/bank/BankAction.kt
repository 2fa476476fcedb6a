package app.onboarding.bank

/**
 * What the bank requisites screen asks of its actor.
 */
sealed class BankAction

/**
 * Loads the user's saved bank account from the server (sent on start unless already loaded).
 */
object LoadRequisitesAction : BankAction()

/**
 * Hands on the loaded bank account's details (bank name, BIC, account), to edit them.
 */
object LoadBankAccountAction : BankAction()
