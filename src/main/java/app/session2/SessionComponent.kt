/*
 * Builds session objects lazily from a parent component. The preferences wrap a private
 * SharedPreferences file, and the PinAuthManager combines a new MediaHelper, those preferences and
 * two services from the dependency. The default lazy mode is synchronized, so each object is
 * created at most once.
 */
package app.session2

import android.content.Context
import app.di3.ScopedStoreAccessor as MainComponent
import app.biometric2.CipherKeyManager as MediaHelper
import pin.PinAuthManager
import storage.PreferencesStorage

class SessionComponent(private val dependency: MainComponent) {


    val prefsLazy: Lazy<PreferencesStorage> = lazy {
        PreferencesStorage(dependency.component.context.getSharedPreferences("USER_SECRET_DATA",
            Context.MODE_PRIVATE))
    }

    /**
     * The first access also forces prefsLazy, so the first getCamera call creates both objects.
     */
    val cameraLazy: Lazy<PinAuthManager> = lazy {
        PinAuthManager(
            MediaHelper(),
            prefsLazy.value,
            dependency.biometricAuthService(),
            dependency.ssoService().jwtRepository.pinService.pinServiceState)
    }

    fun getCamera(): PinAuthManager = cameraLazy.value

}
