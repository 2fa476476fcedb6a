package app.notifications3

import android.os.Parcelable
import app.flags2.Notification
import kotlinx.parcelize.Parcelize

/**
 * The tax-service notifications root's screens (its back stack's elements): the list, and over it
 * the viewer of one notification.
 */
sealed class NotificationsScreen : Parcelable

/** The list of the user's notifications (app.dashboard.notifications.RibListNotificationsBuilder). */
@Parcelize
object NotificationsList : NotificationsScreen()

/** One [notification] opened from the list (app.adapter.RibViewerNotificationProvider). */
@Parcelize
data class NotificationViewer(val notification: Notification) : NotificationsScreen()
