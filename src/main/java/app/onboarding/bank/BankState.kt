package app.onboarding.bank

/**
 * The bank requisites screen's news, one per [BankEffect] (see [BankRequisitesReducer]).
 */
sealed class BankState
