package app.pinauth

/**
 * The PIN login feature's reducer (kind 19 of the first commit's shared reducers): folds the
 * actor's effects into [PinAuthState]. A wrong PIN (an error of the security family: the stored
 * secret did not decrypt) counts an attempt; other errors, such as a missing secret, do not.
 */
class PinAuthReducer(private val kind: Int = KIND) : (PinAuthState, PinAuthAction) -> PinAuthState {

    override fun invoke(state: PinAuthState, action: PinAuthAction): PinAuthState {
        require(kind == KIND) { "No PIN login reducer of kind $kind" }
        return when (action) {
            // Loading starts when the hashed secret arrives. An error alone does not end it.
            is SecretWithPinHash -> state.copy(isLoading = true)
            // The counter grows only for general security errors. No error branch resets
            // isLoading; only CancelEffect does.
            is PinAuthError -> if (action.generalSecurityError) {
                state.copy(authByPinAttemptCounter = state.authByPinAttemptCounter + 1)
            } else {
                state
            }
            is CancelEffect -> state.copy(isLoading = false)
            // Biometric availability is set by EncryptedPinHash and cleared only by ResetEffect.
            is EncryptedPinHash -> state.copy(biometricAvailable = true)
            is ResetEffect -> state.copy(biometricAvailable = false)
            is NoOpEffect, is RetryIdleEffect, is RetryOtherEffect -> state
        }
    }

    companion object {
        const val KIND = 19
    }
}
