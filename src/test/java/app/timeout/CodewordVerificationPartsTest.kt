package app.timeout

import app.state7.CodewordState
import app.state7.CodewordStateFactory
import app.state7.HintState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import steps.state.ErrorOrWishMapper
import steps.state.StepsDone

/**
 * Parts of the codeword screens that compile so far, through the app's own classes: the codeword
 * view's text events, the resend countdown's end check, the verification effects made from server
 * answers, and the security-steps container's error mapping.
 */
class CodewordVerificationPartsTest {

    @Test
    fun codewordAndHintTextBecomeTheirEvents() {
        val codeword = CodewordStateFactory.codewordFactory("кот") as CodewordState
        assertEquals("кот", codeword.codeword)
        val hint = CodewordStateFactory.hintFactory("питомец") as HintState
        assertEquals("питомец", hint.hint)
    }

    @Test
    fun countdownEndsWhenNoWholeSecondIsLeft() {
        assertEquals(false, PredicatePassFunction.TIMEOUT_EXPIRED(1L))
        assertEquals(true, PredicatePassFunction.TIMEOUT_EXPIRED(0L))
        assertEquals(true, PredicatePassFunction.TIMEOUT_EXPIRED(-3L))
        // The pass-through variant hands wishes on unchanged.
        assertSame(ExchangeTokenWish, PredicatePassFunction.PASS_THROUGH(ExchangeTokenWish))
    }

    @Test
    fun serverAnswersBecomeEffects() {
        assertEquals("token-1", NameFactory("token-1").token)
        val cause = RuntimeException("wrong codeword")
        assertSame(cause, FailureFactory(cause).cause)
    }

    @Test
    fun anErrorEndsTheSecuritySteps() {
        assertEquals(StepsDone::class.java, ErrorOrWishMapper.errorMapper(RuntimeException("x"))::class.java)
        val wish = Any()
        assertSame(wish, ErrorOrWishMapper.wishIdentity(wish))
    }
}
