package auth.session

/**
 * Which password fields the password screen shows: the new password only (ENTER; submitting asks for
 * the repeat), or both (CONFIRM; submitting compares them and sends). The reducer branches on the
 * ordinal, so the order must stay.
 */
enum class PasswordMode {
    ENTER,
    CONFIRM
}
