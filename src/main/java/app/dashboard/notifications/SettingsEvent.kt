package app.dashboard.notifications

/**
 * What the notifications list reports to its host (RibListNotificationsInteractor): a
 * notification to open, or a failure with its cause.
 */
sealed class SettingsEvent
