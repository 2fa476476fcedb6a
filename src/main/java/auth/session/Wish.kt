package auth.session

/**
 * Wishes of the password screen (create or change a password), handled by PasswordStateReducer in
 * its password mode.
 */
sealed class Wish

/**
 * Nothing to do.
 */
object NoActionWish : Wish()

/**
 * The repeated (secondary) password text; answered with PasswordChangeWish.
 */
class RepeatPasswordInput(val password: String) : Wish()

/**
 * Empties both fields.
 */
object ResetFieldsWish : Wish()

/**
 * Submits the password: shows the repeat field first, then checks the repeat and sets or changes
 * the password.
 */
object SubmitWish : Wish()

/**
 * Back was pressed.
 */
object BackWish : Wish()

/**
 * The main field gained ([value] true) or lost its focus.
 */
class MainFieldWish(val value: Boolean) : Wish()

/**
 * The repeat field gained ([value] true) or lost its focus.
 */
class RepeatFieldWish(val value: Boolean) : Wish()

/**
 * The screen is to close.
 */
object CloseWish : Wish()
