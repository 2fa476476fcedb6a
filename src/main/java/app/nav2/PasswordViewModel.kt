package app.nav2

/**
 * Display state for the password verification view. toString prints it as ViewModel(...) with the
 * fields in declaration order.
 */
data class PasswordViewModel(
    val enterButtonIsEnabled: Boolean,
    val passwordError: String,
    val passwordVerificationTimerIsVisible: Boolean,
    val isLoading: Boolean
) {
    override fun toString(): String =
        "ViewModel(enterButtonIsEnabled=$enterButtonIsEnabled, passwordError=$passwordError, " +
            "passwordVerificationTimerIsVisible=$passwordVerificationTimerIsVisible, isLoading=$isLoading)"
}
