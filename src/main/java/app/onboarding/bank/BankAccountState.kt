/*
 * BankRequisitesReducer's state for a BankAccountEffect, holding the same details.
 */
package app.onboarding.bank

import banking.BankAccountDetails

class BankAccountState(val bankAccount: BankAccountDetails) : BankState()
