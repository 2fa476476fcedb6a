package app.event3

/**
 * Connection error occurred.
 */
class ConnectionErrorState(val cause: Throwable) : Command()
