/*
 * Selects the notification with a matching id; it has no effect until the list loads.
 */
package app.event2

internal class SelectNotification(val idNotification: String) : NotificationsAction()
