/*
 * A failed list load; when silent, UiEffectMapper shows no error.
 */
package app.event2

internal class LoadFailedEffect(
    val silent: Boolean,
    val cause: Throwable,
) : NotificationsEffect()
