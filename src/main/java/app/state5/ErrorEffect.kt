package app.state5

/**
 * An upload failure other than InvalidCodewordException; marks the edit, not validation, failed.
 */
class ErrorEffect(val cause: Throwable) : InternalEffect()
