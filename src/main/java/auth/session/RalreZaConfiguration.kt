package auth.session

/**
 * Effects of the password screen, made by PasswordStateReducer in its password mode.
 */
sealed class RalreZaConfiguration

/**
 * Both fields were emptied.
 */
object FieldsReset : RalreZaConfiguration()

/**
 * The new password equals the current one.
 */
object SamePasswordDetected : RalreZaConfiguration()

/**
 * The repeat field is to be shown.
 */
object ShowRepeatField : RalreZaConfiguration()

/**
 * The repeated password differs from the main one.
 */
object PasswordsMismatch : RalreZaConfiguration()

/**
 * The password was set or changed on the server.
 */
object PasswordChanged : RalreZaConfiguration()

/**
 * Back was requested.
 */
object BackRequested : RalreZaConfiguration()

/**
 * The main field now holds [value].
 */
class MainFieldUpdated(val value: String) : RalreZaConfiguration()

/**
 * The repeat field now holds [value].
 */
class RepeatFieldUpdated(val value: String) : RalreZaConfiguration()

/**
 * The screen is to close.
 */
object CloseRequested : RalreZaConfiguration()
