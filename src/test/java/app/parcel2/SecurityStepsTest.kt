package app.parcel2

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.auth.store.SecurityStepsRequested
import app.biometric3.authenticatedWithThePromptsCipher
import app.di.ServiceLocator
import app.parcel3.PdfPayload
import app.scope.Key
import hashing.md5Digest
import keystore.AndroidKeyStoreInJvm
import looper.waitFor
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import pin.PinHashTask
import registration2.PlaceholderSlots
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.SnackbarType
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import registration2.registrationOf
import registration2.signInBySms
import registration2.tapKeypad

/**
 * The security steps as the registration opens them after the SMS code: its router builds the
 * steps container (SecurityStepsRootBuilder), which shows the PIN setup over the session's refresh
 * token; a PIN typed and repeated on its keyboard is saved on the device, and the registration
 * is told that the steps are passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class SecurityStepsTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        // The registration goes on loading after each test: its replies land while the server is up, here,
        // and not in the next test's set-up, where a leftover screen's layout finds no application.
        repeat(20) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        ShadowBiometricPrompt.reset()
        AndroidKeyStoreInJvm.uninstall()
        backend.shutdown()
    }

    @Test
    fun thePinStepSavesTheRepeatedPinOverTheRefreshTokenAndTheRegistrationGoesOn() {
        val (activity, registration) = signedIn()
        val session = session()
        val refreshToken = session.ssoService.value.jwtRepository.getRefreshToken()!!

        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
        assertEquals(activity.getString(R.string.pin_setup_title), toolbarTitle(activity))

        type(activity, "1234")
        waitFor { toolbarTitle(activity) == activity.getString(R.string.pin_setup_repeat_title) }
        assertNull(session.pinService.value.pinServiceState.pinHash)
        type(activity, "1234")

        // The steps are passed: the registration is told, and loads while it goes on.
        waitFor { registration.backStack.active.configuration == PlaceholderSlots }
        val pinHash = "1234".md5Digest()
        assertArrayEquals(pinHash, session.pinService.value.pinServiceState.pinHash)
        // The saved secret is the session's refresh token, opened by the PIN's hash as PIN login does.
        assertArrayEquals(refreshToken.toByteArray(), PinHashTask(session.pinService.value, pinHash, 0).call())
    }

    @Test
    fun aRepeatThatDiffersShowsTheErrorAndSavesNoPin() {
        val (activity, registration) = signedIn()
        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }

        type(activity, "1234")
        waitFor { toolbarTitle(activity) == activity.getString(R.string.pin_setup_repeat_title) }
        type(activity, "4321")

        waitFor { activity.findViewById<View>(R.id.pinSetupErrorDescription).isShown }
        assertNull(session().pinService.value.pinServiceState.pinHash)
        assertTrue(registration.backStack.active.configuration is SecuritySteps)
    }

    @Test
    fun onADeviceWithBiometryThePromptEncryptsThePinHashAndTheNextStartSignsInByIt() {
        Shadow.extract<ShadowBiometricManager>(GoogleApp.mobileApp.appComponent.context.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        AndroidKeyStoreInJvm.install()
        val (activity, registration) = signedIn()
        registration.featureNewsConsumer.accept(SecurityStepsRequested(listOf(PdfPayload), "u-1"))
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        type(activity, "1234")
        waitFor { toolbarTitle(activity) == activity.getString(R.string.pin_setup_repeat_title) }
        type(activity, "1234")

        // The saved PIN's hash goes to the prompt; encrypted by it, the steps are passed.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertEquals(SecuritySteps::class.java, registration.backStack.active.configuration.javaClass)
        // The device's new biometric key works only through the prompt.
        assertTrue(AndroidKeyStoreInJvm.madeBy!!.isUserAuthenticationRequired)
        authenticatedWithThePromptsCipher(activity)
        waitFor { registration.backStack.active.configuration == PlaceholderSlots }

        // The next start opens the prompt over the PIN screen; its success spends the saved token.
        val saved = session().ssoService.value.jwtRepository.getRefreshToken()!!
        activity.finish()
        ShadowBiometricPrompt.reset()
        val next = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        authenticatedWithThePromptsCipher(next)
        waitFor { session().ssoService.value.jwtRepository.getRefreshToken().let { it != null && it != saved } }
        assertNotEquals(saved, session().ssoService.value.jwtRepository.getRefreshToken())
    }

    /** The app started, signed in by phone and SMS code, on the promo code step. */
    private fun signedIn(): Pair<RootActivity, RegistrationRib2> {
        val (activity, registration) = signInBySms(backend, "79001234567")
        waitFor { registration.backStack.active.configuration == SnackbarType }
        return activity to registration
    }

    /** The session's services (the SSO locator the root and the PIN setup share). */
    private fun session(): ServiceLocator =
        GoogleApp.mobileApp.appComponent.ssoScope.value.acquireWith(Key()) as ServiceLocator

    private fun toolbarTitle(activity: RootActivity): String =
        activity.findViewById<ru.selnotix.design.toolbar.Toolbar>(R.id.pinSetupToolbar).title.toString()

    /** Taps [pin] on the PIN setup screen's own keyboard. */
    private fun type(activity: RootActivity, pin: String) {
        val screen = activity.findViewById<View>(R.id.pinSetupToolbar).parent as ViewGroup
        tapKeypad(screen, pin)
    }


}
