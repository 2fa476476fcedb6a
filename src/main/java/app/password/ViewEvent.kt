package app.password

/**
 * Events of the current-password check view: the entered current password (SubmitPassword).
 */
sealed class ViewEvent
