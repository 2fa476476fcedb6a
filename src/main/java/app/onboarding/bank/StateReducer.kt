/*
 * Folds load effects into State's single loading result: DisposableEffect sets Loading,
 * BankAccountEffect sets LoadingSuccess, ErrorEffect sets LoadingFailed, and RequisitesEffect
 * changes nothing.
 */
package app.onboarding.bank

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

class StateReducer : (State, BankEffect) -> State {

    override fun invoke(
        state: State,
        effect: BankEffect
    ): State {
        return when (effect) {
            is ErrorEffect -> {
                state.copy(LoadingFailed(effect.cause))
            }

            is DisposableEffect -> {
                state.copy(Loading(effect.disposable))
            }

            is BankAccountEffect -> {
                // This replaces any earlier result, and it is what LoadBankAccountAction later
                // reads.
                state.copy(LoadingSuccess(effect.bankAccount))
            }

            is RequisitesEffect -> state
        }
    }
}
