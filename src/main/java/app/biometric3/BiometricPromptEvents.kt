package app.biometric3

import biometric.auth.BiometricWish

/**
 * The system prompt's events ([BiometricAuthCallback]) as wishes of [rib]'s biometric feature:
 * the cipher it unlocked, the user's cancel or its failure.
 */
class BiometricPromptEvents(private val rib: BiometricRib) : (Any) -> Unit {

    override fun invoke(event: Any) {
        rib.feature.accept(event as BiometricWish)
    }
}
