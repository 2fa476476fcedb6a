package app.event3

/**
 * Failure occurred.
 */
class FailureState2(val cause: Throwable) : Command()
