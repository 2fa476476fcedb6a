/*
 * Maps each bank effect to the BankState of the same kind by copying its payload. The action and
 * the current State are ignored.
 */
package app.onboarding.bank

import kotlin.Function3 as MaterializerFunction

class BankRequisitesReducer : MaterializerFunction<BankAction, BankEffect, State, BankState> {

    override fun invoke(
        action: BankAction,
        effect: BankEffect,
        state: State
    ): BankState {
        // This when is an expression with no else branch, so BankEffect must be sealed, and every
        // new effect subclass needs a branch here.
        return when (effect) {
            is DisposableEffect -> DisposableState(effect.disposable)
            is BankAccountEffect -> BankAccountState(effect.bankAccount)
            is RequisitesEffect -> RequisitesState(effect.bankName, effect.bic, effect.account)
            is ErrorEffect -> ErrorState(effect.cause)
        }
    }
}
