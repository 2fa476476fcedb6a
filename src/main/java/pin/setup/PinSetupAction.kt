package pin.setup

/**
 * Wishes of the PIN setup feature: an entered PIN (PinAction), the PIN hash encrypted by biometry
 * (EncryptedPinAction), or skipping biometry.
 */
sealed class PinSetupAction

/**
 * The user declined to set up biometry.
 */
object BiometricSkipAction : PinSetupAction()
