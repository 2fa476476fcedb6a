package base

import android.view.View
import android.widget.EditText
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
import registration2.ConfirmBySms
import registration2.AllPermissionsConfiguration as PhoneInput
import registration2.registrationOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * The rules the back press walk rests on, on the app's first screens: an overlay on top (the SMS
 * code's sheet over the phone input) is closed by the router under it, by back or when the sheet
 * is swiped away, which goes back as back does; where no node handles back (the phone input, the only
 * screen), the activity does its default and finishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class BackPressRulesTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun backClosesTheSheetOnTopThenLeavesTheApp() {
        val activity = onTheSmsSheet()
        val registration = registrationOf(activity.rootNode)!!

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(PhoneInput, registration.backStack.active.configuration)
        assertTrue(activity.findViewById<View>(R.id.phoneEditText).isShown)

        // Under the phone input is only the registration's empty first entry: back does not go to
        // it; no node handles back, and the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSheetSwipedAwayGoesBackAsBackDoes() {
        val activity = onTheSmsSheet()

        activity.bottomSheetDialogLauncher.dialogs.values.last().bottomSheetView.onClose()
        assertEquals(PhoneInput, registrationOf(activity.rootNode)!!.backStack.active.configuration)
        assertFalse(activity.isFinishing)
    }

    /** The app started, a phone entered: the SMS code's sheet shows over the phone input. */
    private fun onTheSmsSheet(): RootActivity {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
        activity.findViewById<EditText>(R.id.phoneEditText).setText("9001250102")
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true }
        assertTrue(registrationOf(activity.rootNode)!!.backStack.active.configuration is ConfirmBySms)
        return activity
    }
}
