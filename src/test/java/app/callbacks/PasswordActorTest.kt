/*
 * Runs PasswordActor against the backend server through AppSso. Each test signs a phone in, runs
 * the actor for one wish from the same fixed State and checks the events it emits. Main-thread Rx
 * work stays on the calling thread for the life of the test instance and is reset after it.
 */
package app.callbacks

import android.app.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.repository.dto.SetPasswordRequestDto
import server.AppSso
import server.BackendServer

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordActorTest {
    private val backend = BackendServer()
    private val app = AppSso(backend, RuntimeEnvironment.getApplication())
    private val actor = PasswordActor(app.service)

    init {
        // the actor hands its events to the main thread; here they stay on the thread that made them
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    private fun signInWithPassword(phone: String) {
        app.signIn(phone)
        app.sso.setPassword(SetPasswordRequestDto("secret-1", null, null)).blockingFirst()
    }

    /**
     * toList().blockingGet() returns only once the actor's stream completes, so each call also
     * waits out any countdown the wish starts.
     */
    private fun events(wish: PasswordWish): List<Any> =
        actor(State("", loading.state.LoadingSuccess(null), false, UnknownState.INSTANCE, 0), wish).toList().blockingGet()

    @Test
    fun rightPasswordIsPassedOn() {
        signInWithPassword("79001230001")

        val events = events(CheckPasswordWish("secret-1"))

        assertTrue(events.first() is SubscribedEvent)
        assertEquals("secret-1", (events.last() as CurrentPasswordEvent).currentPassword)
    }

    @Test
    fun fifthWrongPasswordBlocksTheCheck() {
        signInWithPassword("79001230002")

        // Each wrong try ends in a CheckFailedEvent whose timeout exception carries the wait in
        // milliseconds: 0 for tries one to four and 300000, five minutes, on the fifth.
        val waits = (1..5).map {
            val failed = events(CheckPasswordWish("wrong-$it")).last() as CheckFailedEvent
            (failed.throwable as CheckPasswordOrCodewordTimeoutException).data.timeoutMs
        }

        assertEquals(listOf(0L, 0L, 0L, 0L), waits.take(4))
        assertEquals(300_000L, waits.last())
    }

    @Test
    fun storedBlockIsCountedDownBeforeThePasswordMayBeEnteredAgain() {
        app.signIn("79001230003")
        assertEquals(listOf(KeyState.INSTANCE), events(RetryWish))

        // A block one second ahead turns the next RetryWish into a countdown instead of the bare
        // KeyState, so events returns only after the ticks reach zero, about a second later.
        app.tokenStore.authByPasswordBlockTimestamp = System.currentTimeMillis() + 1_000
        val events = events(RetryWish)

        // the block end moves one second on and is kept, the ticks run down to zero, then the block ends
        val retryAt = (events.first() as RetryAfterTimeoutEvent).retryAtMillis
        assertEquals(retryAt, app.tokenStore.authByPasswordBlockTimestamp)
        val ticks = events.filterIsInstance<TimeoutEvent>().map { it.timeoutMillis }
        // The check needs at least one positive tick followed by a final one at or below zero; the
        // tick list is the failure message, so a failure shows the whole run.
        assertTrue(ticks.toString(), ticks.size >= 2 && ticks.last() <= 0 && ticks.dropLast(1).all { it > 0 })
        assertEquals(ErrorState.INSTANCE, events.last())
    }
}
