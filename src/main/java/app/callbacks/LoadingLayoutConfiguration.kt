package app.callbacks

/**
 * The current-password step's view events: typed text, the password entered, a failed check, the
 * attempt timer's ticks and its end, an unexpected error.
 */
sealed class LoadingLayoutConfiguration
