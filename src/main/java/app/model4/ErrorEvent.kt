package app.model4

/**
 * News: the personal documents failed with [cause]; the profile shows the error.
 */
class ErrorEvent(val cause: Throwable) : ModelEvent()
