package app.notifications3

/**
 * What the tax-service notifications root tells the dashboard container when it is done.
 */
sealed class NotificationResult

/** The notifications were seen: the container goes back. */
object Completed : NotificationResult()

/** The notifications screen was closed: the dashboard reloads its unread count. */
object Dismissed : NotificationResult()

/** The notifications failed with [cause]: the container goes back and the dashboard reports it. */
class Failure(val cause: Throwable) : NotificationResult()
