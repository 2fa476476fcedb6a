package passwordoutput

/**
 * The password screen told its parent that the password is set (the session's tokens are renewed
 * by it).
 */
object PasswordSavedOutput

/**
 * The password screen told its parent that the user left it without setting a password.
 */
object PasswordCancelledOutput
