package codewordinput

import codeword.BooleanStatus
import codeword.CodewordChecked
import codeword.Effect
import codeword.ErrorEffect
import codeword.HintChecked
import codeword.ReadyStatus
import codeword.SubscriptionEffect
import codeword.ValidationFailed
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

/**
 * The codeword step's reducer (the codeword half of the first commit's cd.StateReducer, kind 5):
 * checked texts replace the fields, a refused send keeps the texts and shows what the checks
 * found, and the send's progress goes to [CodewordInputState.codewordSentState].
 */
class CodewordInputReducer : (CodewordInputState, Effect) -> CodewordInputState {

    override fun invoke(state: CodewordInputState, effect: Effect): CodewordInputState = when (effect) {
        is CodewordChecked -> state.copy(codewordEditTextState = CodewordInput(effect.codeword, effect.validationResult))
        is BooleanStatus -> state.copy(isCodewordFocused = effect.enabled)
        is HintChecked -> state.copy(hintEditTextState = CodewordHint(effect.hint, effect.hintResult))
        // A refused send shows every error, as if the user had left the codeword field.
        is ValidationFailed -> state.copy(
            isCodewordFocused = false,
            codewordEditTextState = CodewordInput(state.codewordEditTextState.value, effect.codewordResult),
            hintEditTextState = CodewordHint(state.hintEditTextState.value, effect.hintResult),
        )
        is SubscriptionEffect -> state.copy(codewordSentState = Loading(effect.disposable))
        is ErrorEffect -> state.copy(codewordSentState = LoadingFailed(effect.cause))
        is ReadyStatus -> state.copy(codewordSentState = LoadingSuccess(Unit))
        // The step's end changes nothing on the screen.
        else -> state
    }
}
