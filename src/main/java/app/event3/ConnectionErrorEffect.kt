package app.event3

/**
 * Connection error occurred.
 */
class ConnectionErrorEffect(val cause: Throwable) : ViewEffect()
