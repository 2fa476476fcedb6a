package app.pinauth

/**
 * The PIN login feature's news publisher (kind 17 of the first commit's shared ones): what each
 * effect tells the PIN view and, through PinAuthNewsHandler, the parent. The unlocked secret goes
 * on with its PIN hash; a wrong PIN shakes the field ([PinAuthErrorEffect], recoverable) until the
 * [MAX_ATTEMPTS]th in a row, which blocks the PIN ([PinLockedEffect]); any other failure (no saved
 * secret, say) is shown as an error. A biometry-encrypted PIN hash opens the biometric prompt, and a
 * failed biometric sign-in gives the PIN input back.
 */
class PinAuthNewsPublisher(private val kind: Int = KIND) : (Any, PinAuthAction, PinAuthState) -> PinAuthEffect? {

    override fun invoke(action: Any, effect: PinAuthAction, state: PinAuthState): PinAuthEffect? {
        require(kind == KIND) { "No PIN login news publisher of kind $kind" }
        return when (effect) {
            is SecretWithPinHash -> PinSecretEffect(effect.secretData, effect.pinHash)
            // The state is the reduced one: its counter already holds this attempt.
            is PinAuthError -> when {
                !effect.generalSecurityError -> PinAuthErrorEffect(effect.cause, false)
                state.authByPinAttemptCounter >= MAX_ATTEMPTS -> PinLockedEffect
                else -> PinAuthErrorEffect(effect.cause, true)
            }
            is EncryptedPinHash -> EncryptedPinHashEffect(effect.encryptedPinHash)
            is RetryOtherEffect -> PinRetryEffect
            is CancelEffect, is ResetEffect, is NoOpEffect, is RetryIdleEffect -> null
        }
    }

    companion object {
        const val KIND = 17

        /** Wrong PINs in a row that block the PIN, as the password sign-in allows (ui.auth.mapper.AuthStateMapper). */
        const val MAX_ATTEMPTS = 5
    }
}
