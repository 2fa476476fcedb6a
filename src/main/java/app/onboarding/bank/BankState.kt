package app.onboarding.bank

/**
 * The news the bank requisites feature publishes for each effect (BankRequisitesReducer maps one
 * to the other).
 */
sealed class BankState
