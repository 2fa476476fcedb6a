package app.callbacks

/**
 * What the change-password step is asked to do: take the typed text, check the current password,
 * hide the keyboard (ZeroState), go idle, or look at the attempt block again. Open for the step's
 * Java wish.
 */
abstract class PasswordWish
