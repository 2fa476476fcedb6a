/*
 * Converts a click on a notification into a SelectNotification event that carries the clicked
 * notification's id.
 */
package notifications

import app.event2.SelectNotification
import app.notifications2.NotificationClicked
import app.notifications2.NotificationsAction

internal class UiEventMapper : Function1<NotificationsAction, SelectNotification> {

    override operator fun invoke(uiEvent: NotificationsAction): SelectNotification {
        // There is no else branch, so every NotificationsAction subtype must be handled here.
        return when (uiEvent) {
            is NotificationClicked -> SelectNotification(uiEvent.idNotification)
        }
    }
}
