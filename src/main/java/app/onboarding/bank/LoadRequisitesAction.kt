package app.onboarding.bank

/**
 * Starts loading the saved bank requisites; the bootstrapper sends it unless loading is skipped.
 */
object LoadRequisitesAction : BankAction()
