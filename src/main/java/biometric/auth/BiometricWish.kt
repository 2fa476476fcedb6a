package biometric.auth

/**
 * Wishes of the biometric feature (BiometricActor's biometric branch): create the cipher, the cipher
 * set up by the system prompt (CipherSetUp), the prompt cancelled, the setup failed (SetupFailed).
 */
internal sealed class BiometricWish

/**
 * Creates the cipher for the state's action; the bootstrapper sends it first.
 */
internal object BasicTextFieldContent : BiometricWish()

/**
 * The user cancelled the biometric prompt.
 */
internal object SearchIcons : BiometricWish()
