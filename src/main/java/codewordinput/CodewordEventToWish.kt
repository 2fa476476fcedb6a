package codewordinput

import app.state7.CodewordState
import app.state7.CodewordStateBase
import app.state7.FlagState
import app.state7.HintState
import app.state7.NoneState
import app.state7.ResetState
import codeword.AllOption
import codeword.BooleanOption
import codeword.CodewordChanged
import codeword.HintChanged
import codeword.NoneOption
import codeword.Wish

/**
 * The codeword screen's events as the step's wishes: the texts typed, the codeword field's focus,
 * "next" (or the hint's keyboard action) to send, and the saved codeword's dialog closed. The chat
 * button opens the support chat, which the sign-up does not run: it is dropped.
 */
object CodewordEventToWish : (CodewordStateBase) -> Wish? {
    override fun invoke(event: CodewordStateBase): Wish? = when (event) {
        is CodewordState -> CodewordChanged(event.codeword)
        is HintState -> HintChanged(event.hint)
        is FlagState -> BooleanOption(event.flag)
        is ResetState -> AllOption.INSTANCE
        is NoneState -> NoneOption.INSTANCE
        else -> null
    }
}
