package app.pinauth

/**
 * Wishes of the PIN login feature, handled by BiometricActor's PIN branch.
 */
sealed class ActorAction

/**
 * Starts biometric login: the PIN hash is decrypted with the biometric key.
 */
object StartInput : ActorAction()

/**
 * Cancels input (biometry locked out or invalidated).
 */
object CancelInput : ActorAction()

/**
 * Resets the input after any incoming action.
 */
class ResetInput : ActorAction()

/**
 * An input the feature does not act on.
 */
object UnknownInput : ActorAction()
