package command

/**
 * What a biometric prompt is for: encrypting the PIN hash with the biometric key when biometry is
 * set up (ENCRYPT), or decrypting it to log in (DECRYPT).
 */
enum class BiometricAction {
    ENCRYPT,
    DECRYPT
}
