package auth

/**
 * How the user unlocked the saved session before the refresh-token login: with the PIN, or with
 * biometry (the PIN hash decrypted by the biometric key).
 */
enum class AuthType {
    PIN,
    BIOMETRY
}
