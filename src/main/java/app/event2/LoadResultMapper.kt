/*
 * Converts a fetch outcome into an effect and logs it with the actor: a NotificationList becomes
 * NotificationsLoadedEffect and a Throwable becomes LoadFailedEffect. The refresh flag becomes
 * reset or silent.
 */
package app.event2

import app.flags2.NotificationList
import app.logging.logDebug
import app.logging.logError as logException

internal class LoadResultMapper(
    private val actor: ListNotificationsActor,
    private val refresh: Boolean,
    private val mode: Int,
) : (Any) -> Any {

    // Mode 0 maps a loaded list, any other mode maps a loading error
    override fun invoke(v: Any): Any {
        if (mode == 0) {
            // This cast throws ClassCastException if mode 0 receives anything but a
            // NotificationList.
            v as NotificationList

            logDebug(actor, "Уведомления загружены")

            return NotificationsLoadedEffect(
                listNotifications = v,
                reset = refresh
            )
        }

        v as Throwable

        logException(actor, v, "Ошибка загрузки уведомлений")

        return LoadFailedEffect(
            silent = refresh,
            cause = v
        )
    }
}
