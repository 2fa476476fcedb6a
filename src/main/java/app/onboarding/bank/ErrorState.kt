/*
 * BankRequisitesReducer's state for an ErrorEffect, holding the same cause.
 */
package app.onboarding.bank

class ErrorState(val cause: Throwable) : BankState()
