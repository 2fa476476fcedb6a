package app.nav2

/**
 * PasswordEvent subtype that holds a passwordText string, separate from PasswordEntered's
 * password.
 */
class PasswordTextEntered(val passwordText: String) : PasswordEvent()
