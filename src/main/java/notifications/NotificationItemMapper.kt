/*
 * Turns the notifications screen state into its view state. A successful load yields one list item
 * per notification, in source order, and any other result yields an empty list. Each item carries
 * the notification's id, title and unread flag, plus a subtitle that combines a fixed source label
 * with the formatted date.
 */
package notifications

import android.content.Context
import app.chat.util.formatDateTime
import app.event2.NotificationsState
import app.flags2.NotificationList
import app.notifications.NotificationItem
import app.notifications2.NotificationsViewState
import loading.state.LoadingSuccess
import ru.selnotix.sol.R

internal class NotificationItemMapper(
    private val context: Context
) : Function1<NotificationsState, NotificationsViewState> {

    override operator fun invoke(state: NotificationsState): NotificationsViewState {
        return NotificationsViewState(
            mutableListOf<NotificationItem>().apply {
                // Only LoadingSuccess carries data, and its result must be a NotificationList or
                // the cast throws ClassCastException. Loading, error and any other results all
                // fall through to the empty list.
                val notifications = when (val result = state.listNotificationsLoadingResult) {
                    is LoadingSuccess ->
                        (result.result as NotificationList).notifications
                    else -> listOf()
                }

                notifications.forEach { notification ->
                    add(
                        NotificationItem(
                            notification.id,
                            notification.title,
                            context.getString(
                                R.string.notifications_viewer_source_and_date,
                                context.getString(R.string.notifications_fns),
                                formatDateTime(notification.date)
                            ),
                            notification.isUnread
                        )
                    )
                }
            }
        )
    }
}
