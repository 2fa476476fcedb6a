/*
 * Builds the objects behind BiometricComponent's two lazy fields, picked by id: id 0 builds the
 * auth service, and any other id builds the store backed by shared preferences.
 */
package app.biometric

import android.content.Context
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore

internal class BiometricProviderFactory(private val component: BiometricComponent, private val id: Int) : () -> Any? {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                // Reading dataStore.value here builds the store first if it does not exist yet, so
                // the auth service receives the component's single store instance.
                return BiometricAuthService(
                    component.dependency.component.context,
                    component.dataStore.value as SharedPreferencesStore,
                    CipherKeyManager()
                )
            }
            else -> {
                component.dependency.component.context.getSharedPreferences(
                    "USER_BIOMETRIC_DATA",
                    Context.MODE_PRIVATE
                ).run { SharedPreferencesStore(this) }
            }
        }
    }
}
