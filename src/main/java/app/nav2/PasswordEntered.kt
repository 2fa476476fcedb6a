package app.nav2

/**
 * Event that carries the field's text when the next button is tapped.
 */
class PasswordEntered(val password: String) : PasswordEvent()
