/*
 * Turns every requisites view event into the same LoadBankAccountAction, so a DefaultEvent and any
 * other event start the same account load.
 */
package app.bankaccount

import app.onboarding.bank.LoadBankAccountAction
import bank.requisites.DefaultEvent
import bank.requisites.ViewEvent as RequisitesEvent

internal class DefaultEventMapper
    : (RequisitesEvent) -> LoadBankAccountAction {
    override fun invoke(
        uiEvent: RequisitesEvent
    ): LoadBankAccountAction {
        return when (uiEvent) {
            is DefaultEvent -> LoadBankAccountAction
            else -> LoadBankAccountAction
        }
    }
}
