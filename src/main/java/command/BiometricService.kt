package command

/**
 * Biometric sign-in on this device: whether biometry is available, whether its key exists, and
 * wiping both (see app.biometric2.BiometricAuthService).
 */
interface BiometricService
