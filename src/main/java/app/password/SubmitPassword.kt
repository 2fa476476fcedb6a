package app.password

/**
 * A ViewEvent carrying the current password string to submit.
 */
class SubmitPassword(
    val currentPassword: String
) : ViewEvent()
