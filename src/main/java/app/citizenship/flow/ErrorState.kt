package app.citizenship.flow

/**
 * News for a failed load, unlike ShowError, which reports a failed save.
 */
class ErrorState(val cause: Throwable) : News()
