/*
 * Picks a NotificationResult or null for each effect. Non-silent failures give ShowErrorAction and
 * non-reset loads give ScrollEvent, while silent or reset ones give nothing. ReloadEffect gives
 * FlingEvent, SubscriptionEffect gives ZoomEvent and NotificationReceivedEffect gives
 * ShowNotificationAction. DragEvent, TapEvent and any other effect give null.
 */
package app.event2

internal class UiEffectMapper : (NotificationsAction, NotificationsEffect, NotificationsState) -> NotificationResult? {

    override fun invoke(
        action: NotificationsAction,
        effect: NotificationsEffect,
        state: NotificationsState,
    ): NotificationResult? {
        return when (effect) {
            is DragEvent -> null

            is LoadFailedEffect -> if (effect.silent) null
            else ShowErrorAction(effect.cause)

            is NotificationsLoadedEffect -> if (effect.reset) null
            else ScrollEvent.INSTANCE

            is ReloadEffect -> FlingEvent.INSTANCE

            is NotificationReceivedEffect -> ShowNotificationAction(effect.notification)

            is SubscriptionEffect -> ZoomEvent.INSTANCE

            is TapEvent -> null
            else -> null
        }
    }
}
