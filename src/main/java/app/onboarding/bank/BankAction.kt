package app.onboarding.bank

/**
 * What the bank requisites feature is asked to do: load the saved requisites from the
 * self-employed service, or read the loaded ones into a RequisitesEffect.
 */
sealed class BankAction
