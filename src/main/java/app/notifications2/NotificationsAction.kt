package app.notifications2

/**
 * Events of the notifications list's view, such as a tapped notification.
 */
sealed class NotificationsAction
