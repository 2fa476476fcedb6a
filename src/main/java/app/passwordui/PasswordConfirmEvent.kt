/*
 * Event carrying the confirmation field's text after each change.
 */
package app.passwordui

class PasswordConfirmEvent(
    val password: String,
) : AllPermissionsConfiguration()
