package app.account

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import ru.selnotix.design.HelpTextView
import ru.selnotix.design.TextInputLayout
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.EnterPassword
import registration2.RegistrationRib2
import registration2.SecuritySteps
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import registration2.registrationOf
import registration2.signInBySms
import registration2.tapKeypad

/**
 * A returning user whose account has a password: after the SMS code the registration asks for it
 * (EnterPassword), the password sign-in signs in with it and the registration goes on; wrong
 * passwords count down the attempts, the fifth blocks the sign-in with a timer (kept on the device
 * and resumed when the step opens again), and a failure that is not a wrong password counts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PasswordSignInTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        synchronized(backend.state) {
            backend.state.account(PHONE).apply {
                password = PASSWORD
                partnerId = "240517"
                regionOktmo = "45000000"
            }
        }
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theRightPasswordSignsInAndTheRegistrationGoesOn() {
        val (activity, registration) = onThePasswordStep()

        enter(activity, PASSWORD)

        waitFor { registration.backStack.active.configuration is SecuritySteps }
        assertEquals(0, synchronized(backend.state) { backend.state.account(PHONE).failedPasswords })
    }

    @Test
    fun wrongPasswordsCountDownTheAttemptsAndTheFifthBlocksWithATimer() {
        val (activity, registration) = onThePasswordStep()

        for (left in 4 downTo 1) {
            enter(activity, "wrong-$left")
            waitFor { error(activity).isNotEmpty() }
            assertTrue(error(activity), error(activity).contains("$left"))
            assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)
        }
        enter(activity, "wrong-0")
        waitFor { error(activity).startsWith(activity.getString(R.string.password_validation_description_error_with_timer)) }
        assertTrue(error(activity), error(activity).endsWith("5:00") || error(activity).endsWith("4:59"))

        // the right password is not sent while blocked
        activity.findViewById<EditText>(R.id.password).setText(PASSWORD)
        assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)
        assertTrue(registration.backStack.active.configuration is EnterPassword)
    }

    @Test
    fun aBlockKeptFromBeforeRunsOnWhenTheStepOpensAndTheRightPasswordSignsInOnceItEnds() {
        val (activity, registration) = onThePasswordStep {
            // blocked on this device before (the step was left while its timer ran)
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("USER_ACCOUNT_DATA", Context.MODE_PRIVATE)
                .edit().putLong("PASSWORD_BLOCK_TIMESTAMP", System.currentTimeMillis() + 4_000).commit()
        }

        waitFor { error(activity).startsWith(activity.getString(R.string.password_validation_description_error_with_timer)) }
        activity.findViewById<EditText>(R.id.password).setText(PASSWORD)
        assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)

        waitFor { activity.findViewById<View>(R.id.nextEventButton).isEnabled }
        assertEquals("", error(activity))
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { registration.backStack.active.configuration is SecuritySteps }
    }

    @Test
    fun aFailureThatIsNotAWrongPasswordCountsNoAttempt() {
        val (activity, registration) = onThePasswordStep()
        backend.shutdown()

        enter(activity, PASSWORD)

        waitFor { activity.findViewById<View>(R.id.nextEventButton).isEnabled }
        assertEquals("", error(activity))
        assertTrue(registration.backStack.active.configuration is EnterPassword)
    }

    private fun enter(activity: RootActivity, password: String) {
        activity.findViewById<EditText>(R.id.password).setText(password)
        waitFor { activity.findViewById<View>(R.id.nextEventButton).isEnabled }
        activity.findViewById<View>(R.id.nextEventButton).performClick()
    }

    /** The password field's error line ("" when it shows none). */
    private fun error(activity: RootActivity): String {
        val layout = activity.findViewById<TextInputLayout>(R.id.passwordLayout)
        val line = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<HelpTextView>().single()
        return if (line.isShown) line.text.toString() else ""
    }

    /** The app started, signed in by phone and SMS code, on the password step. */
    private fun onThePasswordStep(beforeTheCode: () -> Unit = {}): Pair<RootActivity, RegistrationRib2> {
        val (activity, registration) = signInBySms(backend, PHONE, beforeTheCode = beforeTheCode)
        waitFor { registration.backStack.active.configuration is EnterPassword }
        waitFor { activity.findViewById<View>(R.id.password)?.isShown == true }
        return activity to registration
    }



    private companion object {
        const val PHONE = "79001234567"
        const val PASSWORD = "Secret123"
    }
}
