package app.feature2

/**
 * Events of the password login view (PasswordEnterView): the typed text (PasswordText) and the
 * submitted password (Password).
 */
sealed class PasswordState
