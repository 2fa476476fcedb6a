package pin

/**
 * What the PIN setup screen tells the screen that opened it: the PIN was set ([PinSetUp]), or the
 * screen was closed without one ([SetupPinClosed]).
 */
sealed class SetupPinNews

/**
 * The repeated PIN matched and was saved over the secret.
 */
object PinSetUp : SetupPinNews()

/**
 * The screen was left without a PIN.
 */
object SetupPinClosed : SetupPinNews()
