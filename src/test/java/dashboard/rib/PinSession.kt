package dashboard.rib

import android.hardware.biometrics.BiometricManager
import android.view.View
import app.di3.ScopedStoreAccessor
import app.root2.DashboardRoute
import app.scope.Key
import looper.waitFor
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import registration2.tapKeypad
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer

/**
 * A returning user: [phone] signed in earlier at [backend] and set [pin], so the app keeps only the
 * PIN-encrypted refresh token. No biometry: the AndroidKeyStore it needs is not in the JVM.
 * Returns that earlier sign-in, for what the user did at the server before.
 */
fun pinSessionOf(backend: BackendServer, phone: String, pin: String): AppSso {
    val app = GoogleApp.mobileApp.appComponent
    Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    val pinService = ScopedStoreAccessor(app, Key()).ssoService().jwtRepository.pinService
    val earlier = AppSso(backend, app.context)
    earlier.signIn(phone)
    pinService.setPin(pin, earlier.jwtRepository.getRefreshToken()!!.toByteArray()).blockingFirst()
    return earlier
}

/** Starts the app as the launcher does and enters [pin] on its PIN screen; returns once the dashboard screen shows. */
fun onTheDashboard(pin: String): RootActivity {
    val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
    waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
    tapKeypad(activity.window.decorView, pin)
    waitFor { activity.rootNode.interactor.backstack.active.configuration is DashboardRoute }
    waitFor { activity.findViewById<View>(R.id.profileButton)?.isShown == true }
    return activity
}
