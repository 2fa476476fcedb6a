/*
 * Drives RootActivity from SMS sign-in through "forgot password" and "forgot the codeword" to the
 * manager screen. Robolectric's package manager has either one Telegram package or none installed.
 * Each test then checks which activity a button click starts. start seeds the account at the
 * server under the lock on its state before any activity exists. nextStartedActivity reads the
 * intent that the click produced, without launching anything.
 */
package galsara

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.parcel2.BuilderRouter
import password.auth.ConstraintContentLambda
import password.auth.PdfPayload
import registration2.EnterPassword
import registration2.pluginOf
import registration2.signInBySms
import registration2.tapKeypad
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.library.presentation.BridatecActivity
import ru.selnotix.sol.R
import server.BackendServer

/**
 * Connect with a manager (app.events.ComponentBuilder): a user who forgot the password and then
 * the codeword too gets the manager screen, titled for the forgotten codeword; "write" opens the
 * manager's Telegram bot in the Telegram app the phone has (shown only when there is one), "call"
 * opens the support chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ConnectWithManagerTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        // The server must run before the account is seeded and the activity signs in.
        backend.start()
        // The seeding takes the state's lock, so no other access that takes the same lock sees a
        // half-made account.
        synchronized(backend.state) {
            backend.state.account(PHONE).apply {
                // The password is set but never typed; the flow goes through "forgot password"
                // instead.
                password = "Forgotten1"
                codeword = "Барсик"
                codewordHint = "имя кота"
                partnerId = "240517"
                regionOktmo = "45000000"
            }
        }
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aForgottenCodewordLeadsToTheManagerWhoseWriteButtonOpensTheBotInTelegram() {
        val activity = onTheManagerScreen("org.telegram.messenger")

        // The title is the one for a forgotten codeword, not a forgotten password.
        assertEquals(
            activity.getString(R.string.connect_with_manager_title_forgot_codeword),
            activity.findViewById<Toolbar>(R.id.galsaRaToolbar).title.toString(),
        )
        activity.findViewById<View>(R.id.writeButton).performClick()

        // nextStartedActivity is null when nothing was started, so the following asserts would
        // throw.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.address_telegram_bot_support), intent.dataString)
        // The intent is pinned to the Telegram package that is installed.
        assertEquals("org.telegram.messenger", intent.`package`)
    }

    @Test
    fun theWebTelegramIsUsedWhenItIsTheOnlyOne() {
        val activity = onTheManagerScreen("org.telegram.messenger.web")

        activity.findViewById<View>(R.id.writeButton).performClick()

        // With only the web variant installed, the intent names that package.
        assertEquals("org.telegram.messenger.web", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun withoutTelegramThereIsNoWriteButtonAndCallOpensTheSupportChat() {
        val activity = onTheManagerScreen(null)

        // The write button is hidden, while the call button still shows.
        assertFalse(activity.findViewById<View>(R.id.writeButton).isShown)
        assertTrue(activity.findViewById<View>(R.id.callButton).isShown)
        activity.findViewById<View>(R.id.callButton).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        // The support chat is opened by an explicit component, so no package is set.
        assertEquals(BridatecActivity::class.java.name, intent.component?.className)
        assertNull(intent.`package`)
    }

    /** Signed in by phone and SMS code, "forgot password", then "forgot the codeword", with [telegram] installed. */
    private fun onTheManagerScreen(telegram: String?): RootActivity {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // The package is installed before the flow starts, so it is already there when the manager
        // screen appears.
        telegram?.let { name ->
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        val (_, registration) = signInBySms(backend, PHONE, activity)
        // Each waitFor idles the main looper and polls for up to 10 s, failing the test if the
        // condition never holds.
        waitFor { registration.backStack.active.configuration is EnterPassword }
        // The safe call lets the poll go on while the view is not yet in the layout.
        waitFor { activity.findViewById<View>(R.id.forgotPassword)?.isShown == true }
        activity.findViewById<View>(R.id.forgotPassword).performClick()
        // The password sign-in's router must show ConstraintContentLambda before its codeword
        // button is looked for.
        waitFor { passwordScreen(activity) == ConstraintContentLambda }
        waitFor { activity.findViewById<View>(R.id.forgotCodewordButton)?.isShown == true }
        activity.findViewById<View>(R.id.forgotCodewordButton).performClick()
        waitFor { passwordScreen(activity) == PdfPayload }
        // The visible call button marks the manager screen as ready; only then is the activity
        // returned.
        waitFor { activity.findViewById<View>(R.id.callButton)?.isShown == true }
        return activity
    }

    /** The password sign-in's screen on top (its root's router, app.parcel2.BuilderRouter, follows it). */
    private fun passwordScreen(activity: RootActivity) =
        pluginOf(activity.rootNode, BuilderRouter::class.java)?.routingSource?.active?.configuration

    private companion object {
        /**
         * The same number is seeded and signed in, so the seeded account is the one the flow uses.
         */
        const val PHONE = "79001234567"
    }
}
