/*
 * Holds the text and unread flag shown for one notification row.
 */
package app.notifications

class NotificationItem(
    val idNotification: String,
    val title: String,
    val sourceAndDate: String,
    val unread: Boolean,
)
