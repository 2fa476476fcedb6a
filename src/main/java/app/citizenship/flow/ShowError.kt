package app.citizenship.flow

/**
 * News for a failed save; a failed load is reported by ErrorState instead.
 */
class ShowError(val cause: Throwable) : News()
