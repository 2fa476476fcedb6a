/*
 * The loaded list; reset is true for refreshes, which then produce no ScrollEvent.
 */
package app.event2

import app.flags2.NotificationList

internal class NotificationsLoadedEffect(
    val listNotifications: NotificationList,
    val reset: Boolean,
) : NotificationsEffect()
