package app.event3

/**
 * Request failed.
 */
class RequestFailedEffect(val cause: Throwable) : ViewEffect()
