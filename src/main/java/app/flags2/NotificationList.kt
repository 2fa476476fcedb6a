package app.flags2

import java.util.ArrayList

/**
 * Список уведомлений
 * @property notifications Список уведомлений
 */
class NotificationList(
    val notifications: ArrayList<Notification>
)
