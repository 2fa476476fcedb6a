package app.onboarding.bank

/**
 * Reads the bank account of a finished load (the state's LoadingSuccess) into a RequisitesEffect.
 */
object LoadBankAccountAction : BankAction()
