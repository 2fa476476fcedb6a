/*
 * UiEffectMapper produces this only for a load failure that is not silent.
 */
package app.event2

internal class ShowErrorAction(val cause: Throwable) : NotificationResult()
