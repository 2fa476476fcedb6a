package passwordnews

/**
 * News of the password screen's feature: what its view shows ([PasswordsMismatch],
 * [PasswordsMatch], the focus moves) and what its parent is told (saved, failed, cancelled).
 */
sealed class PasswordNews

/** The password is being sent to the server. */
object PasswordChecking : PasswordNews()

/** The server took the password. */
object PasswordSaved : PasswordNews()

/** The server refused the password, or could not be reached: [cause]. */
class PasswordSaveFailed(val cause: Throwable) : PasswordNews()

/** The user left the screen without setting a password. */
object PasswordCancelled : PasswordNews()

/** The repeated password differs from the main one. */
object PasswordsMismatch : PasswordNews()

/** The repeated password, after a mismatch, equals the main one again. */
object PasswordsMatch : PasswordNews()

/** The repeat field is shown and takes the input. */
object FocusSecondaryPassword : PasswordNews()

/** Back from the repeat: the main field takes the input again. */
object FocusMainPassword : PasswordNews()
