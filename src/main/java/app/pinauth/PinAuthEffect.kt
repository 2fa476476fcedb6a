package app.pinauth

/**
 * News of the PIN login feature, handled by PinAuthNewsHandler (to the parent) and by the PIN view.
 */
sealed class PinAuthEffect

/**
 * The user closed PIN login: the parent gets PinCancelled.
 */
object PinDismissEffect : PinAuthEffect()

/**
 * The user may try again: the parent gets PinStatusEvent(true).
 */
object PinRetryEffect : PinAuthEffect()

/**
 * Too many attempts: the PIN is reset.
 */
object PinLockedEffect : PinAuthEffect()

/**
 * Biometric login became available again: the parent gets PinStatusEvent(true).
 */
object PinBiometricEffect : PinAuthEffect()

/**
 * Nothing to publish.
 */
object PinNoopEffect : PinAuthEffect()
