/*
 * Holds the list of notification items that the view submits to its adapter.
 */
package app.notifications2

import app.notifications.NotificationItem as NotificationView

class NotificationsViewState(listNotificationsViewModel: List<NotificationView>) {
    val notifications: List<NotificationView> = listNotificationsViewModel
}
