package app.auth.model

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.auth.store.SecurityStepsRequested
import app.parcel3.PdfPayload
import app.rib.nodes.ScreenNode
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
import org.robolectric.shadows.ShadowLooper
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.SnackbarType
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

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

        type(activity, R.id.passwordMainEditText, "Secret12")
        tapNext(activity)
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        type(activity, R.id.passwordSecondaryEditText, "Secret12")
        tapNext(activity)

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
        type(activity, R.id.passwordMainEditText, "Se1")
        assertFalse(next.isEnabled)
        val left = activity.resources.getQuantityString(R.plurals.password_symbols_remaining, 3, 3)
        assertTrue(activity.findViewById<TextView>(R.id.passwordHint).text.startsWith(left))
        // Long enough, but letters of one case only.
        type(activity, R.id.passwordMainEditText, "secretword")
        assertFalse(next.isEnabled)
        type(activity, R.id.passwordMainEditText, "Secret12")
        assertTrue(next.isEnabled)

        tapNext(activity)
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        type(activity, R.id.passwordSecondaryEditText, "Secret13")
        tapNext(activity)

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
        type(activity, R.id.passwordMainEditText, "Se1x")
        done(activity, R.id.passwordMainEditText)
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        type(activity, R.id.passwordSecondaryEditText, "Se1x")
        done(activity, R.id.passwordSecondaryEditText)

        waitFor { !activity.findViewById<View>(R.id.loader).isShown }
        ShadowLooper.idleMainLooper()
        assertNull(serverPassword())
        assertTrue(activity.findViewById<View>(R.id.passwordMainEditText).isShown)
        assertNull(activity.findViewById<View>(R.id.pinField))
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    /** The app started, signed in by phone and SMS code, and on the password step. */
    private fun onPasswordStep(): Pair<RootActivity, RegistrationRib2> {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
        activity.findViewById<EditText>(R.id.phoneEditText).setText(phone.drop(1))
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true }
        val registration = registrationOf(activity.rootNode)!!
        for (digit in backend.lastSmsCode(phone)!!) {
            activity.findViewById<View>(digitKeys[digit - '0']).performClick()
        }
        waitFor { registration.backStack.active.configuration == SnackbarType }
        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(FlagPayload(false), PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.passwordMainEditText)?.isShown == true }
        return activity to registration
    }

    private fun serverPassword(): String? = synchronized(backend.state) { backend.state.accountByPhone(phone)!!.password }

    private fun type(activity: RootActivity, field: Int, text: String) {
        activity.findViewById<EditText>(field).setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun tapNext(activity: RootActivity) {
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The keyboard's action key on [field]. */
    private fun done(activity: RootActivity, field: Int) {
        val editText = activity.findViewById<EditText>(field)
        editText.onEditorAction(editText.imeOptions)
        ShadowLooper.idleMainLooper()
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun registrationOf(node: ScreenNode): RegistrationRib2? =
        node.plugins.filterIsInstance<RegistrationRib2>().firstOrNull()
            ?: node.children.firstNotNullOfOrNull { registrationOf(it) }

    private val digitKeys = listOf(
        R.id.value0, R.id.value1, R.id.value2, R.id.value3, R.id.value4,
        R.id.value5, R.id.value6, R.id.value7, R.id.value8, R.id.value9,
    )
}
