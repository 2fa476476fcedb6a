/*
 * Folds each effect into a new State, tracking validation and edit progress separately. For
 * example, validating "A" and "B" first stores both strings with validation Loading. A later
 * InvalidBic becomes BusinessErrorEffect, which sets validation to LoadingFailed. ExpandedState
 * leaves the state untouched and only produces news.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

internal class EditBankAccountReducer : (State, InternalEffect) -> State {
    /**
     * ErrorEffect comes from the codeword mapper, so it marks the edit as failed, not the
     * validation. Any effect not listed here throws.
     */
    override fun invoke(state: State, effect: InternalEffect): State = when (effect) {
        is ExpandedState -> state
        is ValidationStartedEffect -> state.copy(
            newBankBic = effect.bankBic,
            newAccountNumber = effect.accountNumber,
            validateBankAccountState = Loading(effect.disposable),
        )

        is HiddenState -> state.copy(validateBankAccountState = LoadingSuccess(Unit))
        is ErrorEffect -> state.copy(editBankAccountSentState = LoadingFailed(effect.cause))
        is BusinessErrorEffect -> state.copy(validateBankAccountState = LoadingFailed(effect.cause))
        is UnknownErrorEffect -> state.copy(validateBankAccountState = LoadingFailed(effect.cause))

        is DisposableEffect -> state.copy(editBankAccountSentState = Loading(effect.disposable))
        is CollapsedState -> state.copy(editBankAccountSentState = LoadingSuccess(Unit))
        is CodewordFailureEffect -> state.copy(editBankAccountSentState = LoadingFailed(effect.cause))
        else -> throw IllegalStateException("Unexpected effect: $effect")
    }
}
