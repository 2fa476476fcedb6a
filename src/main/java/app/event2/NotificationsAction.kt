/*
 * Sealed root of notification wishes, so the actor's when needs no else.
 */
package app.event2

internal sealed class NotificationsAction
