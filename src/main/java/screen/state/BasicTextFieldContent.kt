package screen.state

/**
 * Which texts the give-access screen shows: the first ask, the wait for the tax service's
 * approval after the user said access was given, or a retry after the check failed. Saved by name
 * in [SavedScreenState].
 */
internal enum class BasicTextFieldContent {
    INITIAL,
    CONFIRM,
    RETRY,
}
