/*
 * BankRequisitesReducer's state for a RequisitesEffect, holding the same three strings.
 */
package app.onboarding.bank

class RequisitesState(
    val bankName: String,
    val bic: String,
    val account: String,
) : BankState()
