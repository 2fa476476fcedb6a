/*
 * Exercises the phone-input feature's pure functions directly, with no Android runtime: the
 * view-event mapper, the reducer, the error follow-up mapper and the result mapper, each called
 * like a function. Each test feeds one input per effect or event type and checks the exact object
 * returned. assertSame is used where a singleton, or the original exception or state instance,
 * must pass through unchanged.
 */
package app.registration

import app.phonestate.UiEventToActionMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import phone.input.PhoneEvent
import phone.input.TextMessage
import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.exception.InvalidPhoneException

/**
 * The phone-input feature's pure parts, through the app's own classes: view events to actions, the
 * reducer, the follow-up actions for errors and the results published to the node.
 */
class PhoneInputFeatureTest {
    private val events = UiEventToActionMapper()
    private val reducer = StateReducer()
    private val followUps = EffectToActionMapper()
    private val results = EffectToResultMapper()
    /**
     * This blank state is passed wherever a mapper needs the current state.
     */
    private val empty = State(phoneFieldValue = "", error = null)

    @Test
    fun typedTextAndSubmitBecomeActions() {
        val typed = events(TextMessage("916")) as PhoneInputAction
        assertEquals("916", typed.text)
        val submitted = events(PhoneEvent("9161234567")) as SubmitPhoneAction
        assertEquals("9161234567", submitted.phone)
    }

    @Test
    fun reducerKeepsTextAndInvalidPhoneError() {
        val typed = reducer(empty, PhoneTextEffect("(916) 123"))
        assertEquals("(916) 123", typed.phoneFieldValue)
        val invalid = InvalidPhoneException("bad phone", null)
        // An invalid-phone effect stores the very exception as the error, while the text typed in
        // the previous step stays.
        val failed = reducer(typed, InvalidPhoneEffect(invalid))
        assertSame(invalid, failed.error)
        assertEquals("(916) 123", failed.phoneFieldValue)
        // An SMS sent leaves the state as it is.
        assertSame(failed, reducer(failed, OtpSentEffect))
    }

    @Test
    fun errorsBecomeFollowUpActionsByCause() {
        val action = SubmitPhoneAction("9161234567")
        val invalid = InvalidPhoneException("bad phone", null)
        val invalidAction = followUps(action, ErrorEffect(invalid), empty) as InvalidPhoneAction
        assertSame(invalid, invalidAction.exception)
        // A blocked user maps to the BlockedUserAction singleton, which carries no payload, so
        // identity is the whole check.
        assertSame(BlockedUserAction, followUps(action, ErrorEffect(BlockedUserException("blocked", null)), empty))
        val other = IllegalStateException("network")
        // Any other cause becomes a FailureAction that keeps the original throwable.
        val failure = followUps(action, ErrorEffect(other), empty) as FailureAction
        assertSame(other, failure.cause)
        // An effect that is not an ErrorEffect produces no follow-up action: the mapper returns
        // null.
        assertNull(followUps(action, OtpSentEffect, empty))
    }

    @Test
    fun effectsArePublishedAsResults() {
        val action = SubmitPhoneAction("9161234567")
        assertSame(OtpSentResult, results(action, OtpSentEffect, empty))
        assertSame(PhoneChangedResult, results(action, PhoneTextEffect("9"), empty))
        assertSame(PhoneErrorResult, results(action, InvalidPhoneEffect(InvalidPhoneException(null, null)), empty))
        // ConfirmRequestedEffect takes the timeout, the token and the phone in that order, and all
        // three are copied onto the pending result.
        val pending = results(action, ConfirmRequestedEffect(60_000L, "token-1", "9161234567"), empty) as ConfirmPendingResult
        assertEquals(60_000L, pending.timeoutMillis)
        assertEquals("token-1", pending.confirmToken)
        assertEquals("9161234567", pending.phone)
        val cause = RuntimeException("x")
        assertTrue((results(action, ConfirmFailedEffect(cause), empty) as FailedResult).cause === cause)
        // A bare ErrorEffect publishes no result here; the follow-up mapper above is what reacts
        // to it.
        assertNull(results(action, ErrorEffect(cause), empty))
    }
}
