package base

import android.view.View
import app.auth.model.FlagPayload
import app.parcel3.PdfPayload
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.SecuritySteps
import registration2.SnackbarType
import registration2.openSecuritySteps
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import ui.tapNext
import ui.type

/**
 * The system back press from the start, as RootActivity hands it to its root: it goes down the
 * tree to the screen on top, whose interactor keeps the screen when it acts on back (the password
 * step goes back from the repeat to the password); otherwise the router above goes back one
 * screen (the security steps pushed after the promo code leave).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class BackPressStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun backLeavesThePasswordsRepeatThenThePushedSteps() {
        val (activity, registration) =
            openSecuritySteps(backend, "79001250101", listOf(FlagPayload(false), PdfPayload), R.id.passwordMainEditText)
        activity.type(R.id.passwordMainEditText, "Secret12")
        activity.tapNext()
        waitFor { activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { !activity.findViewById<View>(R.id.passwordSecondaryLayout).isShown }
        assertTrue(activity.findViewById<View>(R.id.passwordMainEditText).isShown)
        assertTrue(registration.backStack.active.configuration is SecuritySteps)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<View>(R.id.promoCode)?.isShown == true }
        assertTrue(registration.backStack.active.configuration == SnackbarType)
        assertFalse(activity.isFinishing)
    }
}
