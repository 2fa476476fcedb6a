/*
 * Effect holding loaded account details; StateReducer stores them as LoadingSuccess.
 */
package app.onboarding.bank

import banking.BankAccountDetails

class BankAccountEffect(val bankAccount: BankAccountDetails) : BankEffect()
