/*
 * Each test builds a fresh state with state(), passes effects through the reducer one at a time,
 * and then checks the news for that same effect against the state the reducer just returned. The
 * order is always reduce first, then ask for news on the new state. Every timer is a
 * Disposables.empty(), so isDisposed shows directly whether the reducer disposed the timer it
 * held. The post-processor is checked on its own, mapping a FailureEffect's exception to the
 * follow-up failure type.
 */
package app.action

import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import registration.confirmbysms.PhoneConfirmation
import ru.mirorio.sso.exception.CodeExpiredException
import ru.mirorio.sso.exception.InvalidCodeException

/**
 * The SMS code screen's timers and wrong-code handling, through its reducer, news publisher and
 * post-processor: the resend countdown and the input block never run together, a finished
 * countdown keeps its end time, and a wrong or expired code reaches the view.
 */
class ConfirmBySmsTimersTest {
    private val reducer = ConfirmBySmsReducer()
    private val news = NewsPublisher()
    private val postProcessor = ConfirmBySmsPostProcessor()
    /**
     * A single action is reused for every news and post-processor call, because the tests vary
     * only the effect and the state.
     */
    private val anyAction = SmsCodeEntry("1234")

    /**
     * Both timeout states start as a plain TimeoutState() and are filled only by the timer effects
     * below, so no timer carries over between step chains.
     */
    private fun state() = CodeInputState(
        PhoneConfirmation("token", "79990001122", 60_000L),
        TimeoutState(), TimeoutState(), "", true, null, null
    )

    @Test
    fun resendCountdownEndsTheBlockAndBlockEndsTheCountdown() {
        // An empty disposable reports isDisposed, so the test can see whether the reducer disposed
        // the block timer once the resend timer started.
        val blockTimer = Disposables.empty()
        val blocked = reducer(state(), TimerStarted(blockTimer, 30L, 5_000L))
        assertTrue(blocked.blockedCodeInputTimeoutState.hasDisposable)
        assertTrue(news(anyAction, TimerStarted(blockTimer, 30L, 5_000L), blocked) is OffsetAction)

        val resendTimer = Disposables.empty()
        // The error is put on the state before the resend effect runs, so the assertion below
        // shows that this effect clears it.
        val resending = reducer(blocked.copy(throwable = RuntimeException("shown")),
            TimerStartedEffect(resendTimer, 59L, 9_000L))
        // The running block timer is disposed and cleared; the shown error goes away.
        assertTrue(blockTimer.isDisposed)
        assertTrue(resending.blockedCodeInputTimeoutState.noDisposable)
        assertEquals(9_000L, resending.resendCodeTimeoutState.endTime)
        assertNull(resending.throwable)
        assertEquals(59L, (news(anyAction, TimerStartedEffect(resendTimer, 59L, 9_000L), resending) as TimeoutAction).timeout)

        // A new block stops the resend countdown in turn.
        val reblocked = reducer(resending, TimerStarted(Disposables.empty(), 30L, 12_000L))
        // Unlike a countdown that ends on its own (next test), a resend countdown stopped by a new
        // block loses its end time: it goes back to 0.
        assertTrue(resendTimer.isDisposed)
        assertTrue(reblocked.resendCodeTimeoutState.noDisposable)
        assertEquals(0L, reblocked.resendCodeTimeoutState.endTime)
    }

    @Test
    fun finishedTimersKeepTheirEndTimeAndFreeTheResend() {
        val resendTimer = Disposables.empty()
        val resending = reducer(state(), TimerStartedEffect(resendTimer, 59L, 9_000L))
        // ResetAction ends the resend countdown: its disposable is disposed and dropped from the
        // state.
        val ended = reducer(resending, ResetAction.INSTANCE)
        assertTrue(resendTimer.isDisposed)
        assertTrue(ended.resendCodeTimeoutState.noDisposable)
        // The elapsed end time stays, so a later restore does not start the countdown again.
        assertEquals(9_000L, ended.resendCodeTimeoutState.endTime)
        // No news comes when the resend countdown ends, whereas the end of the block below gives
        // ClearAction.
        assertNull(news(anyAction, ResetAction.INSTANCE, ended))

        val blockTimer = Disposables.empty()
        val blocked = reducer(state(), TimerStarted(blockTimer, 30L, 7_000L))
        // NoopAction ends the block: it disposes the block timer, keeps its end time and hides the
        // code hint.
        val unblocked = reducer(blocked, NoopAction.INSTANCE)
        assertTrue(blockTimer.isDisposed)
        assertEquals(7_000L, unblocked.blockedCodeInputTimeoutState.endTime)
        assertFalse(unblocked.smsCodeHintIsVisible)
        assertSame(ClearAction.INSTANCE, news(anyAction, NoopAction.INSTANCE, unblocked))
    }

    @Test
    fun wrongCodeIsClearedAndExpiredCodeIsShown() {
        // TextMessage puts a typed code into the state first, so the RefreshAction below has a
        // value to clear.
        val typed = reducer(state(), TextMessage("1234"))
        assertSame(InvalidCodeAction,
            postProcessor(anyAction, FailureEffect(InvalidCodeException("wrong", null)), typed))
        val cleared = reducer(typed, RefreshAction.INSTANCE)
        assertEquals("", cleared.smsFieldValue)
        assertSame(StopAction.INSTANCE, news(anyAction, RefreshAction.INSTANCE, cleared))

        // An expired code is not cleared; the same exception instance is kept as the state's
        // throwable, and the news for it is a PingAction.
        val expired = CodeExpiredException("expired", null)
        assertTrue(postProcessor(anyAction, FailureEffect(expired), typed) is CodeExpiredFailure)
        val shown = reducer(typed, CodeExpired(expired))
        assertSame(expired, shown.throwable)
        assertTrue(news(anyAction, CodeExpired(expired), shown) is PingAction)

        // Any other exception is wrapped in a ThrowableFailure with the same cause, and an effect
        // that is not a failure maps to null.
        val other = IllegalStateException("network")
        assertSame(other, (postProcessor(anyAction, FailureEffect(other), typed) as ThrowableFailure).cause)
        assertNull(postProcessor(anyAction, TextMessage("1"), typed))
    }
}
