/*
 * Drives the registration's e-mail step in Robolectric against a local BackendServer. Each test
 * goes through onEmailStep, which signs in by SMS, waits for the registration back stack to reach
 * SnackbarType and then feeds SecurityStepsRequested with the chosen e-mail step ahead of
 * PdfPayload, so the e-mail field shows. Addresses go in through send, which waits for the next
 * button to enable before clicking it. The assertions then compare what the server stored
 * (backend.email) with the views, and errorLine finds the field's HelpTextView among the
 * TextInputLayout's children.
 */
package app.email

import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.auth.store.SecurityStepsRequested
import app.parcel2.EmailEmpty
import app.parcel2.EmailStep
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.SnackbarType
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.design.HelpTextView
import ru.selnotix.design.TextInputLayout
import ru.selnotix.sol.R
import server.BackendServer
import registration2.registrationOf
import registration2.signInBySms
import registration2.tapKeypad

/**
 * The e-mail step as the registration's security steps show it (SecurityStepsRootBuilder, from
 * the e-mail step): an e-mail typed and sent is saved at the server and the PIN step follows; an
 * address the server refuses, or one of another user, shows under the field and the step stays; an
 * e-mail not confirmed yet fills the field, and a user without an e-mail skips the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class EmailStepTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and no stored
     * address or SMS code carries over.
     */
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theEmailSentIsSavedAtTheServerAndThePinStepFollows() {
        // With EmailEmpty the note shows the plain e-mail prompt, and next stays disabled before
        // anything is typed.
        val (activity, registration) = onEmailStep()
        assertEquals(activity.getString(R.string.email_message), activity.findViewById<TextView>(R.id.noteTop).text.toString())
        assertFalse(activity.findViewById<View>(R.id.nextButton).isEnabled)

        send(activity, "anna@example.com")

        // Waiting for the PIN field first means the server check on the next line runs only after
        // the send has gone through.
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        assertEquals("anna@example.com", backend.email(PHONE))
        // The PIN step belongs to the same security steps, so the registration's active
        // configuration is still SecuritySteps.
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    @Test
    fun anAddressTheServerRefusesShowsAsInvalidUntilTheFieldChanges() {
        val (activity, _) = onEmailStep()

        // send waits for next to enable before clicking, so this address gets past the field's own
        // check and the refusal comes from the server.
        send(activity, "anna@example")

        waitFor { errorLine(activity).text.toString() == activity.getString(R.string.email_invalid) }
        assertFalse(activity.findViewById<View>(R.id.nextButton).isEnabled)
        // A refused address leaves nothing stored for this phone.
        assertNull(backend.email(PHONE))
        // Editing the field is what clears the invalid state: next enables again and the error
        // line hides.
        activity.findViewById<EditText>(R.id.emailEditText).setText("anna@example.com")
        waitFor { activity.findViewById<View>(R.id.nextButton).isEnabled }
        assertFalse(errorLine(activity).isShown)
    }

    @Test
    fun anAddressOfAnotherUserShowsTheServersWordAndTheStepStays() {
        // Another phone already holds this address as confirmed, so sending it from PHONE is
        // refused, and the server's own message shows under the field.
        backend.confirmedEmail("79005550000", "anna@example.com")
        val (activity, registration) = onEmailStep()

        send(activity, "anna@example.com")

        waitFor { errorLine(activity).isShown }
        assertEquals("This e-mail belongs to another user", errorLine(activity).text.toString())
        assertNull(backend.email(PHONE))
        assertTrue(activity.findViewById<View>(R.id.emailEditText).isShown)
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    /** The e-mail field's error line. */
    private fun errorLine(activity: RootActivity): HelpTextView {
        // single() fails the test if the layout holds no HelpTextView or more than one.
        val layout = activity.findViewById<TextInputLayout>(R.id.emailLayout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<HelpTextView>().single()
    }

    @Test
    fun anUnconfirmedEmailFillsTheFieldAndAUserWithoutOneSkipsTheStep() {
        // EmailStep carries an address that is not confirmed yet, so the note shows the confirm
        // prompt and the field is prefilled with that address.
        val (activity, _) = onEmailStep(EmailStep("anna@example.com"))
        assertEquals(activity.getString(R.string.email_are_you_ready_to_confirm), activity.findViewById<TextView>(R.id.noteTop).text.toString())
        waitFor { activity.findViewById<EditText>(R.id.emailEditText).text.toString() == "anna@example.com" }

        // The no-e-mail button skips the step: the PIN step follows and the server stores nothing.
        activity.findViewById<View>(R.id.emailNotExistButton).performClick()

        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        assertNull(backend.email(PHONE))
    }

    private fun send(activity: RootActivity, email: String) {
        activity.findViewById<EditText>(R.id.emailEditText).setText(email)
        // Without this wait the click could land on next while it is still disabled.
        waitFor { activity.findViewById<View>(R.id.nextButton).isEnabled }
        activity.findViewById<View>(R.id.nextButton).performClick()
    }

    /** The app started, signed in by phone and SMS code, and the security steps asked from the e-mail step on. */
    private fun onEmailStep(step: Parcelable = EmailEmpty): Pair<RootActivity, RegistrationRib2> {
        val (activity, registration) = signInBySms(backend, PHONE)
        // The security steps are requested only once SnackbarType is the active configuration
        // after the SMS sign-in.
        waitFor { registration.backStack.active.configuration == SnackbarType }
        // The consumer is fed directly, with [step] first so the e-mail screen opens; "u-1" is
        // passed as it is.
        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(step, PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.emailEditText)?.isShown == true }
        return activity to registration
    }



    private companion object {
        /**
         * Every sign-in and SMS code in these tests uses this number; the other-user test gives
         * the server a different one.
         */
        const val PHONE = "79001234567"
    }
}
