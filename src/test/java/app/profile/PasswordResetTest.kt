package app.profile

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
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
import app.parcel2.BuilderRouter
import password.auth.ConstraintContentLambda
import password.auth.SetNewPassword
import registration2.EnterPassword
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.pluginOf
import registration2.signInBySms
import registration2.tapKeypad
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.design.HelpTextView
import ru.selnotix.design.TextInputLayout
import ru.selnotix.sol.R
import server.BackendServer
import ui.shownTexts
import ui.tapNext
import ui.type

/**
 * A returning user who forgot the password: "forgot password" on the password step opens the
 * codeword check (app.profile.VerificationBuilder, with the profile's hint), the right codeword
 * resets the password at the server and gives a reset token, with which a new password is set and
 * the registration goes on; wrong codewords count down the attempts (the server blocks the account
 * after five), and a block with a timer kept on the device runs on when the check opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PasswordResetTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        synchronized(backend.state) {
            backend.state.account(PHONE).apply {
                password = "Forgotten1"
                codeword = CODEWORD
                codewordHint = HINT
                partnerId = "240517"
                regionOktmo = "45000000"
            }
        }
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun forgotPasswordThenTheCodewordThenANewPasswordSignsIn() {
        val (activity, registration) = onTheCodewordCheck()
        assertTrue(shownTexts(activity.window.decorView).any { it.contains(HINT) })

        activity.type(R.id.codewordEditText, CODEWORD)
        activity.tapNext()

        waitFor { passwordScreen(activity) is SetNewPassword }
        waitFor { activity.findViewById<View>(R.id.passwordMainEditText)?.isShown == true }
        activity.type(R.id.passwordMainEditText, NEW_PASSWORD)
        activity.tapNext()
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        activity.type(R.id.passwordSecondaryEditText, NEW_PASSWORD)
        activity.tapNext()

        waitFor { registration.backStack.active.configuration is SecuritySteps }
        assertEquals(NEW_PASSWORD, synchronized(backend.state) { backend.state.account(PHONE).password })
    }

    @Test
    fun wrongCodewordsCountDownTheAttemptsAndTypingAgainAllowsTheNext() {
        val (activity, registration) = onTheCodewordCheck()

        for (left in 4 downTo 1) {
            activity.type(R.id.codewordEditText, "wrong-$left")
            activity.tapNext()
            waitFor { codewordError(activity).isNotEmpty() }
            assertTrue(codewordError(activity), codewordError(activity).contains("$left"))
            assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)
        }
        activity.type(R.id.codewordEditText, CODEWORD)
        assertEquals("", codewordError(activity))
        assertTrue(activity.findViewById<View>(R.id.nextEventButton).isEnabled)
        assertTrue(passwordScreen(activity) == ConstraintContentLambda)
        // the password is kept until a codeword is right
        assertEquals("Forgotten1", synchronized(backend.state) { backend.state.account(PHONE).password })
    }

    @Test
    fun aBlockKeptOnTheDeviceRunsOnWhenTheCheckOpensAndNoCodewordIsSentMeanwhile() {
        // the block is kept just before the check opens, so however slow the start was, it runs then
        var blockEnd = 0L
        val (activity, registration) = onTheCodewordCheck {
            blockEnd = System.currentTimeMillis() + BLOCK_MS
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("USER_ACCOUNT_DATA", Context.MODE_PRIVATE)
                .edit().putLong("CODEWORD_BLOCK_TIMESTAMP", blockEnd).commit()
        }

        val blocked = activity.getString(R.string.verification_by_codeword_check_codeword_block_timer_main)
        waitFor { codewordError(activity).startsWith(blocked) }
        activity.type(R.id.codewordEditText, CODEWORD)
        assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)

        // the countdown shows whole seconds and ends at the tick with less than one left: closed
        // until then, open at most waitFor's time after the block's end
        while (System.currentTimeMillis() < blockEnd - 1_000) {
            assertFalse(activity.findViewById<View>(R.id.nextEventButton).isEnabled)
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(passwordScreen(activity) == ConstraintContentLambda)
        assertEquals("Forgotten1", synchronized(backend.state) { backend.state.account(PHONE).password })
        waitFor { activity.findViewById<View>(R.id.nextEventButton).isEnabled }
        assertEquals("", codewordError(activity))
        activity.tapNext()
        waitFor { passwordScreen(activity) is SetNewPassword }
    }

    @Test
    fun theFifthWrongCodewordBlocksTheAccountAndTheRightOneIsRefusedThen() {
        val (activity, registration) = onTheCodewordCheck()

        for (left in 4 downTo 0) {
            activity.type(R.id.codewordEditText, "wrong-$left")
            activity.tapNext()
            waitFor { !activity.findViewById<View>(R.id.nextEventButton).isEnabled && !activity.findViewById<View>(R.id.loadingLayout).isShown }
        }
        activity.type(R.id.codewordEditText, CODEWORD)
        activity.tapNext()
        waitFor { !activity.findViewById<View>(R.id.loadingLayout).isShown && !activity.findViewById<View>(R.id.nextEventButton).isEnabled }

        assertTrue(passwordScreen(activity) == ConstraintContentLambda)
        assertEquals(5, synchronized(backend.state) { backend.state.account(PHONE).failedCodewords })
        assertEquals("Forgotten1", synchronized(backend.state) { backend.state.account(PHONE).password })
    }

    /** The password sign-in's screen on top (its root's router, app.parcel2.BuilderRouter, follows it). */
    private fun passwordScreen(activity: RootActivity) =
        pluginOf(activity.rootNode, BuilderRouter::class.java)?.routingSource?.active?.configuration

    /** The codeword field's error line ("" when it shows none). */
    private fun codewordError(activity: RootActivity): String {
        val layout = activity.findViewById<TextInputLayout>(R.id.codewordLayout)
        val line = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<HelpTextView>().single()
        return if (line.isShown) line.text.toString() else ""
    }

    /**
     * The app started, signed in by phone and SMS code, on the password step, [beforeOpening] run,
     * "forgot password" tapped.
     */
    private fun onTheCodewordCheck(beforeOpening: () -> Unit = {}): Pair<RootActivity, RegistrationRib2> {
        val (activity, registration) = signInBySms(backend, PHONE)
        waitFor { registration.backStack.active.configuration is EnterPassword }
        waitFor { activity.findViewById<View>(R.id.forgotPassword)?.isShown == true }
        beforeOpening()
        activity.findViewById<View>(R.id.forgotPassword).performClick()
        waitFor { passwordScreen(activity) == ConstraintContentLambda }
        waitFor { activity.findViewById<View>(R.id.codewordEditText)?.isShown == true }
        assertNull(activity.findViewById<View>(R.id.password))
        return activity to registration
    }

    private companion object {
        const val PHONE = "79001234567"
        const val CODEWORD = "Барсик"
        const val HINT = "имя кота"
        const val NEW_PASSWORD = "Renewed12"
        /** Long against the tap that opens the check, short enough to wait out. */
        const val BLOCK_MS = 6_000L
    }
}
