/*
 * Settings event that carries the throwable behind an error.
 */
package app.dashboard.notifications

class ErrorNotificationEvent(
    val cause: Throwable
) : SettingsEvent()
