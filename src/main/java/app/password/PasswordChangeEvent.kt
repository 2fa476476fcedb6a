package app.password

/**
 * What the current-password check tells the password change: the password is forgotten, so the
 * codeword is checked instead ([PasswordChangeEventDone]), or the current password was accepted
 * ([PasswordChangeEventWithPassword]) and the new one is set with it.
 */
sealed class PasswordChangeEvent

object PasswordChangeEventDone : PasswordChangeEvent()

class PasswordChangeEventWithPassword(val currentPassword: String) : PasswordChangeEvent()
