/*
 * Event carrying the main password field's text, built by PasswordMapper.
 */
package app.passwordui

class PasswordInputEvent(
    val password: String,
) : AllPermissionsConfiguration()
