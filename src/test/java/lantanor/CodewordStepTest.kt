package lantanor

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.parcel3.PdfPayload
import codewordinput.CodewordInputState
import loading.state.LoadingFailed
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.openSecuritySteps
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import ui.done
import ui.shownTexts
import ui.tapNext
import ui.type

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

        activity.type(R.id.codewordEditText, "Ромашка")
        activity.type(R.id.hintEditText, "Любимый цветок")
        activity.tapNext()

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

        activity.type(R.id.hintEditText, "Цветок")
        activity.findViewById<View>(R.id.codewordEditText).requestFocus()
        activity.type(R.id.codewordEditText, "Две розы")
        assertTrue(activity.getString(R.string.codeword_error_should_be_one_word) in shownTexts(codewordLayout))
        assertFalse(next.isEnabled)

        // Too short shows only once the user leaves the field.
        activity.type(R.id.codewordEditText, "Ро")
        assertTrue(shownTexts(codewordLayout).none { it == activity.getString(R.string.codeword_error_should_be_longer) })
        activity.findViewById<View>(R.id.hintEditText).requestFocus()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.getString(R.string.codeword_error_should_be_longer) in shownTexts(codewordLayout))
        activity.done(R.id.hintEditText)

        activity.type(R.id.codewordEditText, "Ромашка")
        activity.type(R.id.hintEditText, "ромашка в поле")
        val hintLayout = activity.findViewById<ViewGroup>(R.id.hintLayout)
        assertTrue(activity.getString(R.string.codeword_error_remove_codeword_from_hint) in shownTexts(hintLayout))
        activity.done(R.id.hintEditText)

        assertNull(serverCodeword())
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(stateOf(activity).codewordSentState)
    }

    @Test
    fun aCodewordTheServerRefusesLeavesTheUserOnTheStep() {
        val (activity, registration) = onCodewordStep()

        // The server refuses codewords too easy to guess.
        activity.type(R.id.codewordEditText, "qwerty")
        activity.type(R.id.hintEditText, "Клавиатура")
        activity.done(R.id.hintEditText)

        waitFor { stateOf(activity).codewordSentState is LoadingFailed }
        ShadowLooper.idleMainLooper()
        assertFalse(activity.findViewById<View>(R.id.loader).isShown)
        assertNull(serverCodeword())
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(activity.findViewById<View>(R.id.codewordEditText).isShown)
        assertNull(activity.findViewById<View>(R.id.pinField))
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    /** The app started, signed in by phone and SMS code, and on the codeword step. */
    private fun onCodewordStep(): Pair<RootActivity, RegistrationRib2> =
        openSecuritySteps(backend, phone, listOf(CodewordEmpty, PdfPayload), R.id.codewordEditText)

    /** The codeword and hint the server keeps, or null before one is set. */
    private fun serverCodeword(): Pair<String, String>? = synchronized(backend.state) {
        val account = backend.state.accountByPhone(phone)!!
        account.codeword?.let { it to account.codewordHint }
    }

    /** The codeword step's feature state. */
    private fun stateOf(activity: RootActivity): CodewordInputState =
        pluginOf(activity.rootNode, LantaNorNode::class.java)!!.feature.state as CodewordInputState
}
