/*
 * Maps a notifications response into a NotificationList, wrapping each creation time in a Calendar
 * and marking an item new only when its status code matches NotificationStatus.New.
 */
package app.mapping2

import app.flags2.Notification
import app.flags2.NotificationList
import enums.NotificationStatus
import java.util.Calendar
import ru.mirorio.dashboard.ribs.repository.dto.NotificationsListResponseDto

class NotificationsListMapper : (NotificationsListResponseDto) -> NotificationList {
    override fun invoke(dto: NotificationsListResponseDto): NotificationList {
        return NotificationList(
            ArrayList(dto.value.notifications.map {
                // Scans every enum value per item. An unmatched code falls back to None, which
                // reads as not new.
                val status = NotificationStatus.values().find { status -> status.code == it.status } ?: NotificationStatus.None
                Notification(
                    it.id,
                    it.title,
                    Calendar.getInstance().apply {
                        time = it.createdOnUtc
                    },
                    it.message,
                    status == NotificationStatus.New
                )
            })
        )
    }
}
