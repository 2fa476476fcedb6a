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
 * The main field now has ([value] true) or no longer has the focus.
 */
class MainFieldUpdated(val value: Boolean) : RalreZaConfiguration()

/**
 * The repeat field now has ([value] true) or no longer has the focus.
 */
class RepeatFieldUpdated(val value: Boolean) : RalreZaConfiguration()

/**
 * The screen is to close.
 */
object CloseRequested : RalreZaConfiguration()
