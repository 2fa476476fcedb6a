package feature.wish

/**
 * News of the splash feature.
 */
sealed class WishEvent

/**
 * The splash is done: the splash node reports it to its parent (app.report2.ReportDefault).
 */
object WishSubmitted : WishEvent()

/**
 * The splash is to be closed: its view emits SplashClose.
 */
object WishRejected : WishEvent()
