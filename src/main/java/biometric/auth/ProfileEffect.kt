package biometric.auth

/**
 * Effects of the biometric feature: the cipher created (CipherCreated), the data encrypted or
 * decrypted (DoFinalSucceeded), a failure (CipherFailure) or the prompt cancelled.
 */
internal sealed class ProfileEffect

/**
 * The biometric prompt was cancelled.
 */
internal object PlaceholderSlots : ProfileEffect()
