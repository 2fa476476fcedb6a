package app.auth.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.parcel3.PdfPayload
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.openSecuritySteps
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import ui.done
import ui.shownTexts
import ui.tapNext
import ui.type

/**
 * The security steps' password step, as the registration opens it for a user without a password
 * (FlagPayload(false), then the PIN): the password typed and repeated is set at the SSO server and
 * the steps go on to the PIN; the screen's rules keep a weak password or a differing repeat from
 * the server, and a password the server refuses leaves the user on the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CreatePasswordTest {

    private val backend = BackendServer()
    private val phone = "79001234567"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theRepeatedPasswordIsSetAtTheServerAndTheStepsGoOnToThePin() {
        val (activity, registration) = onPasswordStep()

        activity.type(R.id.passwordMainEditText, "Secret12")
        activity.tapNext()
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        activity.type(R.id.passwordSecondaryEditText, "Secret12")
        activity.tapNext()

        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
        // A password sign-in checks against this.
        assertEquals("Secret12", serverPassword())
    }

    @Test
    fun aWeakPasswordOrADifferingRepeatIsNotSent() {
        val (activity, _) = onPasswordStep()
        val next = activity.findViewById<View>(R.id.nextEventButton)

        // Too short: the hint counts the characters left, and the button waits.
        activity.type(R.id.passwordMainEditText, "Se1")
        assertFalse(next.isEnabled)
        val left = activity.resources.getQuantityString(R.plurals.password_symbols_remaining, 3, 3)
        assertTrue(activity.findViewById<TextView>(R.id.passwordHint).text.startsWith(left))
        // Long enough, but letters of one case only.
        activity.type(R.id.passwordMainEditText, "secretword")
        assertFalse(next.isEnabled)
        activity.type(R.id.passwordMainEditText, "Secret12")
        assertTrue(next.isEnabled)

        activity.tapNext()
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        activity.type(R.id.passwordSecondaryEditText, "Secret13")
        activity.tapNext()

        // The design library's field shows its error on a line of its own.
        val repeat = activity.findViewById<ViewGroup>(R.id.passwordSecondaryLayout)
        waitFor { activity.getString(R.string.passwords_not_match) in shownTexts(repeat) }
        assertFalse(next.isEnabled)
        assertNull(serverPassword())
    }

    @Test
    fun aPasswordTheServerRefusesLeavesTheUserOnTheStep() {
        val (activity, registration) = onPasswordStep()

        // The keyboard's action sends what is typed; the server wants six characters at least.
        activity.type(R.id.passwordMainEditText, "Se1x")
        activity.done(R.id.passwordMainEditText)
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        activity.type(R.id.passwordSecondaryEditText, "Se1x")
        activity.done(R.id.passwordSecondaryEditText)

        waitFor { !activity.findViewById<View>(R.id.loader).isShown }
        ShadowLooper.idleMainLooper()
        assertNull(serverPassword())
        assertTrue(activity.findViewById<View>(R.id.passwordMainEditText).isShown)
        assertNull(activity.findViewById<View>(R.id.pinField))
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    /** The app started, signed in by phone and SMS code, and on the password step. */
    private fun onPasswordStep(): Pair<RootActivity, RegistrationRib2> =
        openSecuritySteps(backend, phone, listOf(FlagPayload(false), PdfPayload), R.id.passwordMainEditText)

    private fun serverPassword(): String? = synchronized(backend.state) { backend.state.accountByPhone(phone)!!.password }
}
