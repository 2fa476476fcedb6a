package app.event2

/**
 * Loads the notifications list with the loading progress shown (sent by LoadRequest at start).
 */
internal object LoadNotificationsWish : NotificationsAction()
