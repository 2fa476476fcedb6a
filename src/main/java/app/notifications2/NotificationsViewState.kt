package app.notifications2

class NotificationsViewState(listNotificationsViewModel: ArrayList<NotificationView>) {
    /**
     * Exposes the passed list itself, so later changes to it show through.
     */
    val notifications: List<NotificationView> = listNotificationsViewModel
}
