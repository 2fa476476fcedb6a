package app.event2

import app.flags2.NotificationList
import app.model.ModelBase
import loading.state.LoadingResult
import loading.state.LoadingSuccess

/**
 * A null result means nothing has loaded yet, and selection then finds no notification.
 */
internal class NotificationsState(
    val listNotificationsLoadingResult: LoadingResult?,
) : ModelBase() {

    /**
     * True once the list has loaded: a node restored with it does not load it again at start.
     */
    val isLoaded: Boolean
        get() = listNotificationsLoadingResult is LoadingSuccess

    /**
     * Equality rests only on listNotificationsLoadingResult, and a null result hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationsState) return false

        if (this.listNotificationsLoadingResult != other.listNotificationsLoadingResult) return false

        return true
    }

    override fun hashCode(): Int {
        return listNotificationsLoadingResult?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "State(listNotificationsLoadingResult=$listNotificationsLoadingResult)"
    }
}
