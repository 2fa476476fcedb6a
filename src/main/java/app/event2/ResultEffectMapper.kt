/*
 * Derives a follow-up action from each effect. Only ReloadEffect yields one,
 * RefreshNotificationsWish, so the read path in ListNotificationsActor leads to a silent reload of
 * the list; every other effect gives null.
 */
package app.event2

internal class ResultEffectMapper : (NotificationsAction, NotificationsEffect, NotificationsState) -> NotificationsAction? {

    override fun invoke(
        action: NotificationsAction,
        effect: NotificationsEffect,
        state: NotificationsState,
    ): NotificationsAction? {
        return when (effect) {
            is DragEvent -> null

            is LoadFailedEffect -> null

            is SubscriptionEffect -> null

            is NotificationsLoadedEffect -> null

            is ReloadEffect -> RefreshNotificationsWish

            is TapEvent -> null

            is NotificationReceivedEffect -> null
            else -> null
        }
    }
}
