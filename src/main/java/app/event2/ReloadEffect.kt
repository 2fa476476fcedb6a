package app.event2

/**
 * A notification was marked read on the server: the list is reloaded silently
 * (ResultEffectMapper answers it with RefreshNotificationsWish).
 */
internal object ReloadEffect : NotificationsEffect()
