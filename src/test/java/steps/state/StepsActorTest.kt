/*
 * Walks the security steps with StepsActor over a signed-in AppSso service and reduces each single
 * effect with StepsReducer. State holds the current step index, starting at -1 before the first
 * step. LoadingPage shows the first step and MyFilesFragment moves to the next one. The PIN step,
 * PdfPayload, carries the session's refresh token, and without a session it ends the steps.
 */
package steps.state

import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.parcel3.PdfPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration2.SnackbarType
import server.AppSso
import server.BackendServer

/**
 * The security steps' order, through the container's actor and reducer: each step in turn (the PIN
 * step with the session's refresh token), then the end; a PIN step without a session ends the
 * steps with an error.
 */
@RunWith(RobolectricTestRunner::class)
class StepsActorTest {

    private val backend = BackendServer()
    private lateinit var sso: AppSso
    private lateinit var actor: StepsActor
    private val reducer = StepsReducer()
    /**
     * Two steps: SnackbarType first, then the PIN step PdfPayload.
     */
    private val steps = listOf<Parcelable>(SnackbarType, PdfPayload)

    @Before
    fun start() {
        backend.start()
        sso = AppSso(backend, ApplicationProvider.getApplicationContext())
        actor = StepsActor(sso.service)
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * blockingSingle fails unless the actor emits exactly one effect; the reduced state is
     * returned with that effect.
     */
    private fun step(state: StepsState, wish: StepsWish): Pair<StepsState, StepsEffect> {
        val effect = actor(state, wish).blockingSingle()
        return reducer(state, effect) to effect
    }

    @Test
    fun eachStepComesInTurnThePinStepWithTheRefreshTokenThenTheEnd() {
        sso.signIn("79001234567")
        // From -1, LoadingPage shows SnackbarType as step 1 of 2 and sets the index to 0.
        val (first, shown) = step(StepsState(-1, "u-1", steps), LoadingPage)
        shown as SetStepTypeAction
        assertSame(SnackbarType, shown.stepType)
        assertEquals(1 to 2, shown.position to shown.total)
        assertEquals(0, first.currentStepIndex)

        // The next move reaches the PIN step at 2 of 2, carrying the stored refresh token, and the
        // index becomes 1.
        val (last, pin) = step(first, MyFilesFragment)
        pin as RefreshTokenIntent
        assertEquals(sso.service.jwtRepository.getRefreshToken(), pin.refreshToken)
        assertEquals(2 to 2, pin.position to pin.total)
        assertEquals(1, last.currentStepIndex)

        // Past the last step the actor answers StepsNoop, and the state stays equal.
        val (end, done) = step(last, MyFilesFragment)
        assertSame(StepsNoop, done)
        assertEquals(last, end)
    }

    @Test
    fun noStepsEndAtOnceAndAPinStepWithoutASessionFails() {
        assertSame(StepsNoop, step(StepsState(-1, "u-1", emptyList()), LoadingPage).second)

        // Without signIn there is no refresh token, so moving to the PIN step gives StepsDone and
        // the index stays at 0.
        val (state, failed) = step(StepsState(0, "u-1", steps), MyFilesFragment)
        assertTrue(failed is StepsDone)
        assertEquals(0, state.currentStepIndex)
    }
}
