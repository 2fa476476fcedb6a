/*
 * Holds the selected notification; UiEffectMapper turns it into ShowNotificationAction.
 */
package app.event2

import app.flags2.Notification

internal class NotificationReceivedEffect(val notification: Notification) : NotificationsEffect()
