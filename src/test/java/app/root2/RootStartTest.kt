package app.root2

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.auth2.AppUpdateMode
import authstore.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.ConfirmBySms
import registration2.SnackbarType
import registration2.LoadingLayoutConfiguration as RegionRoute
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import looper.waitFor
import registration2.registrationOf
import registration2.tapKeypad
import ui.textView

/**
 * The app's start as the launcher makes it: GoogleApp, then RootActivity, whose root shows the
 * splash and then sends a user without a session to registration (sign-in), which asks for the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class RootStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theLauncherShowsTheSplashThenSendsANewUserToRegistration() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val backstack = activity.rootNode.interactor.backstack

        assertEquals(SplashRoute, backstack.active.configuration)
        assertTrue(activity.findViewById<View>(R.id.imageLogo).isShown)

        waitFor { backstack.active.configuration != SplashRoute }
        assertEquals(RegistrationRoute, backstack.active.configuration)
    }

    @Test
    fun registrationShowsThePhoneInputAndAPhoneEnteredGetsTheCode() {
        val activity = phoneEntered("9001234567")
        val registration = registrationOf(activity.rootNode)!!
        waitFor { registration.backStack.active.configuration is ConfirmBySms }

        assertNotNull(backend.lastSmsCode("79001234567"))
        val sms = registration.backStack.active.configuration as ConfirmBySms
        assertEquals("(900) 123-45-67", sms.phone)

        // The code the server sent, typed on the SMS screen's keyboard: a new user has no promo
        // code yet, so the registration asks for it next.
        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true }
        tapKeypad(activity.window.decorView, backend.lastSmsCode("79001234567")!!)
        waitFor { registration.backStack.active.configuration == SnackbarType }
        assertEquals(SnackbarType, registration.backStack.active.configuration)

        // The promo code screen: a partner's code typed is checked at once and names the partner;
        // applied, the registration asks for the region next.
        waitFor { activity.findViewById<View>(R.id.promoCode)?.isShown == true }
        activity.findViewById<EditText>(R.id.promoCode).setText("240517")
        waitFor { activity.findViewById<View>(R.id.nextEventButton)?.isEnabled == true }
        assertEquals("Партнёр: Партнёр Плюс", activity.findViewById<TextView>(R.id.partnerNameHint).text.toString())
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { registration.backStack.active.configuration == RegionRoute }
        assertEquals("240517", backend.partnerCode("79001234567"))
    }

    /**
     * A wrong code (the server's InvalidCodeException) leaves the SMS sheet on screen, its cells shaken and
     * then cleared on the same field: the registration shows nothing over the sheet while a code is checked.
     */
    @Test
    fun aWrongCodeShakesTheCodeCellsOnTheSmsSheet() {
        val activity = phoneEntered("9001234567")
        val registration = registrationOf(activity.rootNode)!!
        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true }
        val field = activity.findViewById<View>(R.id.smsField)
        val wrong = if (backend.lastSmsCode("79001234567") == "0000") "1111" else "0000"

        tapKeypad(activity.window.decorView, wrong)
        assertEquals(wrong.take(1), field.findViewById<TextView>(R.id.char1).text.toString())

        // the cells are cleared when their shake ends, on the sheet's same field
        waitFor { field.findViewById<TextView>(R.id.char1).text.isEmpty() }
        assertTrue(registration.backStack.active.configuration is ConfirmBySms)
        assertTrue(field.isShown)
    }

    @Test
    fun aPhoneTheServerRefusesAsNotAMobileOneShowsItsErrorOnThePhoneField() {
        val activity = phoneEntered("4951234567")

        // The server's message shows on the field's own error line.
        waitFor { activity.findViewById<View>(R.id.phoneLayout).textView("A Russian mobile number is required") != null }
    }

    @Test
    fun aForcedLoginEndsTheSessionAndGoesToRegistration() {
        val accountData = AuthTokenStore(
            GoogleApp.mobileApp.appComponent.context.getSharedPreferences("USER_ACCOUNT_DATA", Context.MODE_PRIVATE),
        )
        accountData.logoutToken = "logout-1"
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val backstack = activity.rootNode.interactor.backstack

        // The network layer's answer to an invalid grant, before the splash is done.
        activity.requireForcedLogin()
        waitFor { backstack.active.configuration != SplashRoute }

        assertEquals(RegistrationRoute, backstack.active.configuration)
        assertNull(accountData.logoutToken)
    }

    @Test
    fun anUpdateTheServerRequiresShowsTheUpdateScreen() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val backstack = activity.rootNode.interactor.backstack

        // What the network layer reports when the server answers that this version is too old.
        activity.showUpdateRequired(AppUpdateMode.REQUIRED)
        waitFor { backstack.active.configuration != SplashRoute }

        assertEquals(BlockScreenRoute, backstack.active.configuration)
        val title = activity.findViewById<TextView>(R.id.blockscreenTitle)
        assertEquals(activity.getString(R.string.block_screen_title_update_app), title.text.toString())
        assertTrue(title.isShown)
    }

    /** The app started from the launcher, with [phone] entered on registration's phone input and sent. */
    private fun phoneEntered(phone: String): RootActivity {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.nextEventButton).isShown)
        activity.findViewById<EditText>(R.id.phoneEditText).setText(phone)
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        return activity
    }
}
