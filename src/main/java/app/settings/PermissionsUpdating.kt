/*
 * Routing parameters holding the payload strategy that the router wraps in a Payload for the
 * permissions screen.
 */
package app.settings

import app.permissions.PayloadStrategy
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionsUpdating(
    val strategy: PayloadStrategy
) : RoutingParams() {

    override fun toString(): String {
        return "PermissionsUpdating(strategy=$strategy)"
    }
}
