/*
 * Computes the next state from an effect. SubscriptionEffect gives Loading holding the disposable,
 * NotificationsLoadedEffect gives LoadingSuccess with the list, and LoadFailedEffect gives
 * LoadingFailed with its cause. Every other effect returns the state unchanged.
 */
package app.event2

import loading.state.LoadingFailed
import loading.state.Loading as LoadingProgress
import loading.state.LoadingSuccess

internal class StateReducer : (NotificationsState, NotificationsEffect) -> NotificationsState {

    /**
     * A silent refresh that fails still replaces a loaded list with LoadingFailed, after which
     * SelectNotification finds nothing to select.
     */
    override fun invoke(
        state: NotificationsState,
        effect: NotificationsEffect,
    ): NotificationsState = when (effect) {
        is DragEvent -> state

        is LoadFailedEffect -> NotificationsState(
            LoadingFailed(
                cause = effect.cause
            )
        )

        is SubscriptionEffect -> NotificationsState(
            LoadingProgress(
                currentLoading = effect.disposable
            )
        )

        is NotificationsLoadedEffect -> NotificationsState(
            LoadingSuccess(
                result = effect.listNotifications
            )
        )

        is ReloadEffect -> state

        is TapEvent -> state

        is NotificationReceivedEffect -> state
        else -> state
    }
}
