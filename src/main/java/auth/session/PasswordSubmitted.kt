package auth.session

/**
 * Carries the main field's text from a PasswordInput wish.
 */
class PasswordSubmitted(val password: String) : RalreZaConfiguration()
