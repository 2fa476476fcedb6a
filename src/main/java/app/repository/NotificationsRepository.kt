package app.repository

import app.flags2.NotificationList
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The notifications the tax service sends the self-employed user.
 */
interface NotificationsRepository {

    /** All notifications, newest first. */
    fun getListNotifications(): Observable<NotificationList>

    /** Marks the notification [idNotification] as read. */
    fun readNotification(idNotification: String): Completable
}
