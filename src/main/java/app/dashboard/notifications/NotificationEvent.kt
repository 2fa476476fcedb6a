/*
 * Settings event that carries one notification, which the notifications list interactor forwards
 * as news.
 */
package app.dashboard.notifications

import app.flags2.Notification

class NotificationEvent(
    val notification: Notification
) : SettingsEvent()
