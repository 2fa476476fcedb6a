package app.pinhash

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di3.ScopedStoreAccessor
import app.root2.OnboardingRoute
import app.scope.Key
import hashing.md5Digest
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import pin.PinAuthManager
import registration2.AllPermissionsConfiguration
import registration2.AuthByPin
import ru.mirorio.app.RootActivity
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import sso.jwt.JwtRepository
import registration2.pluginOf
import registration2.registrationOf
import registration2.tapKeypad

/**
 * The returning user's start: a session saved with a PIN opens on the PIN screen, where the right
 * PIN signs in again with the saved refresh token and goes on into the app; wrong ones count
 * until the fifth, which ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PinSignInTest {

    private val backend = BackendServer()
    private lateinit var session: JwtRepository
    private lateinit var pinService: PinAuthManager

    @Before
    fun start() {
        backend.start()
        val app = GoogleApp.mobileApp.appComponent
        // A device without biometry: Robolectric's stand-in offers it by default, but the
        // AndroidKeyStore that biometric sign-in needs is not in the JVM.
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        session = ScopedStoreAccessor(app, Key()).ssoService().jwtRepository
        pinService = session.pinService
        // A user signed in earlier (at the backend) and set a PIN: only the PIN-encrypted refresh
        // token is kept.
        val earlier = AppSso(backend, app.context)
        earlier.signIn("79001250001")
        // ... and went through the registration's region step.
        earlier.client.createApi(SelfEmployedApi::class.java).submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        val refreshToken = earlier.jwtRepository.getRefreshToken()!!
        // A wrong key passes CBC's padding check about once in 256 tries: store again (a new IV)
        // until the wrong PINs used below are refused.
        do pinService.setPin("2468", refreshToken.toByteArray()).blockingFirst()
        while (WRONG.any { opens(it) })
    }

    @After
    fun stop() = backend.shutdown()

    /** The secret that [pin] unlocks now, or null when it unlocks none. */
    private fun unlocked(pin: String): String? =
        pinService.onStart2(pin.md5Digest()).map { String(it) }.onErrorReturnItem("").blockingFirst().ifEmpty { null }

    private fun opens(pin: String) =
        pinService.onStart2(pin.md5Digest()).map { true }.onErrorReturnItem(false).blockingFirst()

    @Test
    fun aSavedSessionStartsOnThePinScreenAndTheRightPinLeadsToTheOnboarding() {
        val saved = String(pinService.onStart2("2468".md5Digest()).blockingFirst())
        val activity = pinScreen()
        val registration = registrationOf(activity.rootNode)!!
        assertTrue(registration.backStack.active.configuration is AuthByPin)
        assertEquals(activity.getString(R.string.auth_by_pin_welcome_anonym), activity.findViewById<ru.selnotix.design.toolbar.Toolbar>(R.id.pinEnterToolbar).title)

        type(activity, "2468")

        // The saved refresh token was spent at the backend for new tokens, kept under the PIN
        // (once written: the IV and the data are stored one after the other).
        waitFor { session.getRefreshToken().let { it != null && it != saved && it == unlocked("2468") } }
        assertNotEquals(saved, session.getRefreshToken())

        // The registration is done: the root opens the onboarding (no dashboard access yet) with
        // the user's profile loaded afresh.
        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration is OnboardingRoute }
        assertEquals("79001250001", (root.backstack.active.configuration as OnboardingRoute).profile!!.phoneNumber)
    }

    @Test
    fun wrongPinsAreCountedAndTheFifthBlocksThePin() {
        val activity = pinScreen()
        val registration = registrationOf(activity.rootNode)!!
        val secret = activity.getSharedPreferences("USER_SECRET_DATA", Context.MODE_PRIVATE)

        val pinAuth = pluginOf(activity.rootNode, PinAuthInteractor::class.java)!!
        for (attempt in 1..4) {
            type(activity, WRONG[attempt % 2])
            // The field is emptied for the next try once the feature has counted this one.
            waitFor { pinAuth.feature.state.authByPinAttemptCounter == attempt }
            assertEquals(attempt, secret.getInt("KEY_AUTH_BY_PIN_ATTEMPT_COUNT", 0))
            assertTrue(registration.backStack.active.configuration is AuthByPin)
        }
        type(activity, WRONG[0])

        // The fifth wrong PIN in a row logs out: the saved session is wiped and sign-in starts
        // over with the phone.
        waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
        assertTrue(registrationOf(activity.rootNode)!!.backStack.active.configuration == AllPermissionsConfiguration)
        assertFalse(secret.contains("KEY_SECRET_DATA"))
        assertEquals(null, session.getRefreshToken())
    }

    @Test
    fun theKeypadsExitAsksFirstAndThenEndsTheSession() {
        val activity = pinScreen()

        activity.findViewById<View>(R.id.exit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(registrationOf(activity.rootNode)!!.backStack.active.configuration is AuthByPin)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // Confirmed: the saved session is wiped and sign-in starts over with the phone.
        sessionEnded(activity)
    }

    @Test
    fun theSettingsExitLogsOutAtTheServiceAndEndsTheSession() {
        val activity = pinScreen()

        // What the settings root tells the app's root at its exit (ChildEventConsumer: ExitSettings).
        activity.rootNode.interactor.settingsListener.accept(app.payload.PayloadB)

        sessionEnded(activity)
    }

    @Test
    fun anAnswerThatAsksForTheAppsUpdateShowsTheUpdateScreen() {
        backend.requireAppVersion("2.0.0")
        val activity = pinScreen()

        // The sign-in's first answer carries the service's demand: the update screen replaces all.
        type(activity, "2468")
        waitFor { activity.rootNode.interactor.backstack.active.configuration == app.root2.BlockScreenRoute }
        waitFor { activity.findViewById<View>(R.id.button)?.isShown == true }
        activity.findViewById<View>(R.id.button).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The app started on the saved session: the PIN screen shows. */
    private fun pinScreen(): RootActivity {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        return activity
    }

    /** The session is over: sign-in starts again with the phone, the PIN's secret and the tokens are gone. */
    private fun sessionEnded(activity: RootActivity) {
        waitFor { activity.findViewById<View>(R.id.phoneEditText)?.isShown == true }
        assertFalse(activity.getSharedPreferences("USER_SECRET_DATA", Context.MODE_PRIVATE).contains("KEY_SECRET_DATA"))
        assertEquals(null, session.getRefreshToken())
    }

    /** Taps [pin] on the PIN screen's keyboard. */
    private fun type(activity: RootActivity, pin: String) {
        tapKeypad(activity.window.decorView, pin)
    }

    private companion object {
        val WRONG = listOf("1111", "2222")
    }
}
