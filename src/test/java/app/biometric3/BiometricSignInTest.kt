package app.biometric3

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import androidx.biometric.BiometricPrompt as AndroidxPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.di3.ScopedStoreAccessor
import app.pinhash.DecryptPinHashByBiometric
import app.pinhash.PinAuthInteractor
import app.root2.OnboardingRoute
import app.scope.Key
import command.BiometricAction
import hashing.md5Digest
import keystore.AndroidKeyStoreInJvm
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import pin.PinAuthManager
import registration2.pluginOf
import registration2.tapKeypad
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import sso.jwt.JwtRepository
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * The returning user who allowed biometry: a session saved with a PIN, whose PIN hash is kept
 * encrypted with the biometric key, opens the biometric prompt over the PIN screen; the prompt's
 * success signs in with the saved refresh token, while a cancel or an error (after failed tries,
 * which leave the prompt open) gives the PIN input back, where the PIN still signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class BiometricSignInTest {

    private val backend = BackendServer()
    private lateinit var session: JwtRepository
    private lateinit var pinService: PinAuthManager

    @Before
    fun start() {
        backend.start()
        val app = GoogleApp.mobileApp.appComponent
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        AndroidKeyStoreInJvm.install()
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .setKeyEntry("VESTA_BIOMETRIC_AUTH_KEY", KeyGenerator.getInstance("AES").apply { init(256) }.generateKey(), null, null)
        session = ScopedStoreAccessor(app, Key()).ssoService().jwtRepository
        pinService = session.pinService
        // A user signed in earlier, went through the region step and set a PIN ...
        val earlier = AppSso(backend, app.context)
        earlier.signIn(PHONE)
        earlier.client.createApi(SelfEmployedApi::class.java).submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        pinService.setPin(PIN, earlier.jwtRepository.getRefreshToken()!!.toByteArray()).blockingFirst()
        // ... and allowed biometry: the PIN hash is kept encrypted with the biometric key.
        val biometry = BiometricAuthService(
            app.context,
            SharedPreferencesStore(app.context.getSharedPreferences("USER_BIOMETRIC_DATA", Context.MODE_PRIVATE)),
            CipherKeyManager(),
        )
        val cipher = biometry.onStart(BiometricAction.ENCRYPT).blockingFirst()
        val encrypted = biometry.onStart2(cipher, BiometricAction.ENCRYPT, PIN.md5Digest()).blockingFirst()
        pinService.setEncryptedPinHash(encrypted).blockingFirst()
    }

    @After
    fun stop() {
        ShadowBiometricPrompt.reset()
        AndroidKeyStoreInJvm.uninstall()
        backend.shutdown()
    }

    @Test
    fun aSavedSessionWithBiometrySignsInByTheBiometricPrompt() {
        val saved = String(pinService.onStart2(PIN.md5Digest()).blockingFirst())
        val activity = promptOpened()

        authenticatedWithThePromptsCipher(activity)

        // the PIN hash the prompt's cipher decrypted opened the saved refresh token, spent for new ones
        signedIn(activity, saved)
    }

    @Test
    fun aCancelledPromptGivesThePinInputBackAndThePinSignsIn() {
        val saved = String(pinService.onStart2(PIN.md5Digest()).blockingFirst())
        val activity = promptOpened()

        ShadowBiometricPrompt.cancelCurrentSession()

        pinInputBack(activity)
        tapKeypad(activity.window.decorView, PIN)
        signedIn(activity, saved)
    }

    @Test
    fun failedTriesKeepThePromptAndALockoutGivesThePinInputBack() {
        val activity = promptOpened()
        val pinAuth = pluginOf(activity.rootNode, PinAuthInteractor::class.java)!!

        ShadowBiometricPrompt.failCurrentSessionOnce()
        ShadowBiometricPrompt.failCurrentSessionOnce()
        waitFor { true }
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertTrue(pinAuth.backstack.active.configuration is DecryptPinHashByBiometric)

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")

        pinInputBack(activity)
        assertEquals(0, pinAuth.feature.state.authByPinAttemptCounter)
    }

    /** The app started over the saved session, on the PIN screen with the biometric prompt open. */
    private fun promptOpened(): RootActivity {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        val pinAuth = pluginOf(activity.rootNode, PinAuthInteractor::class.java)!!
        assertTrue(pinAuth.backstack.active.configuration is DecryptPinHashByBiometric)
        return activity
    }

    /** The prompt closed: the PIN screen takes the PIN again. */
    private fun pinInputBack(activity: RootActivity) {
        val pinAuth = pluginOf(activity.rootNode, PinAuthInteractor::class.java)!!
        waitFor { pinAuth.backstack.active.configuration !is DecryptPinHashByBiometric }
        assertTrue(activity.findViewById<View>(R.id.pinField).isShown)
    }

    /** Signed in by PIN with the saved refresh token: new tokens, the onboarding opened. */
    private fun signedIn(activity: RootActivity, saved: String) {
        newTokens(saved)
        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration is OnboardingRoute }
        assertEquals(PHONE, (root.backstack.active.configuration as OnboardingRoute).profile!!.phoneNumber)
    }

    /** The saved refresh token was spent at the backend for new tokens. */
    private fun newTokens(saved: String) {
        waitFor { session.getRefreshToken().let { it != null && it != saved } }
        assertNotEquals(saved, session.getRefreshToken())
    }

    private companion object {
        const val PHONE = "79001260001"
        const val PIN = "2468"
    }
}

/**
 * The prompt's success as a device gives it: with the CryptoObject the app opened the prompt
 * with (Robolectric's prompt succeeds without one), to the app's callback.
 */
internal fun authenticatedWithThePromptsCipher(activity: FragmentActivity) {
    val model = ViewModelProvider(activity).get(BiometricViewModel::class.java)
    fun member(name: String) = BiometricViewModel::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(model)
    val crypto = member("getCryptoObject") as AndroidxPrompt.CryptoObject
    val callback = member("getClientCallback") as AndroidxPrompt.AuthenticationCallback
    val result = AndroidxPrompt.AuthenticationResult::class.java
        .getDeclaredConstructor(AndroidxPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .newInstance(crypto, AndroidxPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
    callback.onAuthenticationSucceeded(result)
}
