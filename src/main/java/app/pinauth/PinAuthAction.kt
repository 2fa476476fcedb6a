package app.pinauth

/**
 * Effects of the PIN login feature that the reducer folds into PinAuthState: the hashed secret,
 * errors, the encrypted PIN hash for biometry, and the small state changes below.
 */
sealed class PinAuthAction

/**
 * Input was cancelled: loading ends.
 */
object CancelEffect : PinAuthAction()

/**
 * Biometric login was reset: biometry is no longer offered.
 */
object ResetEffect : PinAuthAction()

/**
 * Nothing changes.
 */
object NoOpEffect : PinAuthAction()

/**
 * Biometry is idle; the state stays.
 */
object RetryIdleEffect : PinAuthAction()

/**
 * Biometric login failed: the user retries with the PIN.
 */
class RetryOtherEffect : PinAuthAction()
