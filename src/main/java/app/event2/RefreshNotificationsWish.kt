package app.event2

/**
 * Reloads the notifications list silently: no progress, no error shown, the list is not scrolled.
 */
internal object RefreshNotificationsWish : NotificationsAction()
