package passwordoutput

import app.auth.model.PasswordResult

/**
 * The password screen told its parent that the password is set (the session's tokens are renewed
 * by it).
 */
object PasswordSavedOutput : PasswordResult()

/**
 * The password screen told its parent that the user left it without setting a password.
 */
object PasswordCancelledOutput : PasswordResult()
