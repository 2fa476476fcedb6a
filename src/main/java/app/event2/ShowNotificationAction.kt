/*
 * Produced by UiEffectMapper from NotificationReceivedEffect, carrying the same notification.
 */
package app.event2

import app.flags2.Notification

internal class ShowNotificationAction(val notification: Notification) : NotificationResult()
