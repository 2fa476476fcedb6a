package app.pinhash

import app.payload.RibBuilder
import javax.inject.Provider

/**
 * The builder of the PIN sign-in's biometric prompt ([kind] 4 of the first commit's shared
 * builder providers) for [builder], whose results go to [biometricNews].
 */
class BiometricBuilderProvider(
    private val kind: Int,
    private val builder: PinAuthBuilder,
    private val biometricNews: Any,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder {
        require(kind == 4) { "No biometric builder number $kind" }
        // app.biometric3.BiometricRibBuilder (the prompt over biometric.auth.BiometricStore) is
        // still in leave-out.txt: the prompt fails, naming it.
        throw IllegalStateException("app.biometric3.BiometricRibBuilder is left out of the build (leave-out.txt)")
    }
}
