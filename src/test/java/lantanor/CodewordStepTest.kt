package lantanor

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.SnackbarType
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * The security steps' codeword step, as the registration opens it for a user without a codeword
 * (CodewordEmpty, then the PIN): the codeword and hint entered are set at the SSO server, the
 * saved codeword is shown once more and the steps go on to the PIN; the screen's rules keep a
 * codeword of two words, one too short or a hint that gives it away from the server, and a
 * codeword the server refuses leaves the user on the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CodewordStepTest {

    private val backend = BackendServer()
    private val phone = "79001234568"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theCodewordIsSetAtTheServerAndTheStepsGoOnToThePin() {
        val (activity, registration) = onCodewordStep()

        type(activity, R.id.codewordEditText, "Ромашка")
        type(activity, R.id.hintEditText, "Любимый цветок")
        tapNext(activity)

        // The saved codeword is shown once more; its button ends the step.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Ромашка" to "Любимый цветок", serverCodeword())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    @Test
    fun twoWordsATooShortCodewordOrAHintThatGivesItAwayAreNotSent() {
        val (activity, _) = onCodewordStep()
        val next = activity.findViewById<View>(R.id.nextEventButton)
        val codewordLayout = activity.findViewById<ViewGroup>(R.id.codewordLayout)

        type(activity, R.id.hintEditText, "Цветок")
        activity.findViewById<View>(R.id.codewordEditText).requestFocus()
        type(activity, R.id.codewordEditText, "Две розы")
        assertTrue(activity.getString(R.string.codeword_error_should_be_one_word) in shownTexts(codewordLayout))
        assertFalse(next.isEnabled)

        // Too short shows only once the user leaves the field.
        type(activity, R.id.codewordEditText, "Ро")
        assertTrue(shownTexts(codewordLayout).none { it == activity.getString(R.string.codeword_error_should_be_longer) })
        activity.findViewById<View>(R.id.hintEditText).requestFocus()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.getString(R.string.codeword_error_should_be_longer) in shownTexts(codewordLayout))
        done(activity, R.id.hintEditText)

        type(activity, R.id.codewordEditText, "Ромашка")
        type(activity, R.id.hintEditText, "ромашка в поле")
        val hintLayout = activity.findViewById<ViewGroup>(R.id.hintLayout)
        assertTrue(activity.getString(R.string.codeword_error_remove_codeword_from_hint) in shownTexts(hintLayout))
        done(activity, R.id.hintEditText)

        assertNull(serverCodeword())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aCodewordTheServerRefusesLeavesTheUserOnTheStep() {
        val (activity, registration) = onCodewordStep()

        // The server refuses codewords too easy to guess.
        type(activity, R.id.codewordEditText, "qwerty")
        type(activity, R.id.hintEditText, "Клавиатура")
        done(activity, R.id.hintEditText)

        waitFor { !activity.findViewById<View>(R.id.loader).isShown }
        ShadowLooper.idleMainLooper()
        assertNull(serverCodeword())
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(activity.findViewById<View>(R.id.codewordEditText).isShown)
        assertNull(activity.findViewById<View>(R.id.pinField))
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    /** The app started, signed in by phone and SMS code, and on the codeword step. */
    private fun onCodewordStep(): Pair<RootActivity, RegistrationRib2> {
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
        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(CodewordEmpty, PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.codewordEditText)?.isShown == true }
        return activity to registration
    }

    /** The codeword and hint the server keeps, or null before one is set. */
    private fun serverCodeword(): Pair<String, String>? = synchronized(backend.state) {
        val account = backend.state.accountByPhone(phone)!!
        account.codeword?.let { it to account.codewordHint }
    }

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
