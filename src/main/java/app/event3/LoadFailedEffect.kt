package app.event3

/**
 * Loading failed.
 */
class LoadFailedEffect(val cause: Throwable) : ViewEffect()
