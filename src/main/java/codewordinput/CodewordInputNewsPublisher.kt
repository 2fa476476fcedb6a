package codewordinput

import codeword.Effect
import codeword.ErrorEffect
import codeword.ErrorOutcome
import codeword.IdleStatus
import codeword.ReadyStatus
import codeword.SubmitOutcome
import codewordnews.CodewordSaved
import codewordnews.CodewordSuccess

/**
 * The codeword step's news: the codeword saved ([CodewordSuccess], with what was sent, for the
 * screen to show), the server's refusal ([ErrorOutcome]) and the step done ([CodewordSaved]).
 */
class CodewordInputNewsPublisher : (ExecuteWish, Effect, CodewordInputState) -> SubmitOutcome? {

    override fun invoke(action: ExecuteWish, effect: Effect, state: CodewordInputState): SubmitOutcome? = when (effect) {
        is ReadyStatus -> CodewordSuccess(state.codewordEditTextState.value.trim(), state.hintEditTextState.value.trim())
        is ErrorEffect -> ErrorOutcome(effect.cause)
        is IdleStatus -> CodewordSaved
        else -> null
    }
}
