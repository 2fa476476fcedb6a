package app.biometric

import app.biometric2.BiometricAuthService
import app.di3.ComponentHolder2

internal class BiometricComponent(val dependency: ComponentHolder2) {
    /**
     * Both are lazy, so each is built once, on first access.
     */
    val dataStore = lazy(BiometricProviderFactory(this, 1))
    val biometricManager = lazy(BiometricProviderFactory(this, 0))

    /**
     * biometricManager under the name and type the biometric screen reads: the lazy auth service.
     */
    @Suppress("UNCHECKED_CAST")
    val service: Lazy<BiometricAuthService>
        get() = biometricManager as Lazy<BiometricAuthService>

    /**
     * The biometric auth service, built on first call and the same afterwards.
     */
    fun getAuthService(): BiometricAuthService = service.value
}
