/*
 * Returns each wish unchanged; no wish is transformed or dropped.
 */
package app.event2

internal class WishIdentity : (NotificationsAction) -> NotificationsAction {

    override fun invoke(wish: NotificationsAction) = wish
}
