package app.callbacks

/**
 * What the change-password step is asked to do: take the typed text, or check the current password.
 */
sealed class PasswordWish
