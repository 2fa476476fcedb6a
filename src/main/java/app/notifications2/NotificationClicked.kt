/*
 * Action emitted when a notification row is clicked, carrying that notification's id.
 */
package app.notifications2

class NotificationClicked(
    val idNotification: String
) : NotificationsAction()
