package dashboard.rib

import android.hardware.biometrics.BiometricManager
import android.view.View
import app.di3.ScopedStoreAccessor
import app.scope.Key
import looper.waitFor
import app.network2.RetrofitApiClient
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import registration2.tapKeypad
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import server.signInSelfEmployed

/**
 * Test helper: [phone] registered as self-employed, signed in earlier on this device with the PIN
 * [pin] saved (no biometry: the AndroidKeyStore it needs is not in the JVM). Returns the API client
 * of a session of the same user, for setting up its data.
 */
fun BackendServer.registeredWithPin(phone: String, pin: String): RetrofitApiClient {
    val app = GoogleApp.mobileApp.appComponent
    Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    val pinService = ScopedStoreAccessor(app, Key()).ssoService().jwtRepository.pinService
    val client = signInSelfEmployed(phone, "device-$phone")
    val earlier = AppSso(this, app.context)
    earlier.signIn(phone)
    pinService.setPin(pin, earlier.jwtRepository.getRefreshToken()!!.toByteArray()).blockingFirst()
    return client
}

/** Test helper: starts the app, enters [pin] and waits for the dashboard screen. */
fun openDashboard(pin: String): RootActivity {
    val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
    waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
    tapKeypad(activity.window.decorView, pin)
    waitFor { activity.findViewById<View>(R.id.profileButton)?.isShown == true }
    return activity
}
