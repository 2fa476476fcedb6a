/*
 * Holds an element whose plugin and nodes are already built. Resolving it again returns the same
 * instance. Converting back drops the plugin and nodes but keeps the routing and saved bundles.
 */
package app.element

import android.os.Bundle
import app.rib.nodes.ScreenNode
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing

data class Resolved(
    override val activationState: ActivationState,
    val routing: Routing,
    val bundles: List<Bundle>,
    val resolution: Plugin,
    val nodes: List<ScreenNode>
) : Node() {
    override fun resolve(
        resolver: BaseRouterBuilder,
        parentNode: ScreenNode,
    ): Resolved = this

    // Unresolved elements cannot be ACTIVE, so an active element is put to sleep
    override fun toUnresolved() = Unresolved(
        activationState = when (activationState) {
            ActivationState.INACTIVE -> ActivationState.INACTIVE
            // This keeps the rule, enforced in Unresolved's init, that no unresolved element is
            // ACTIVE.
            ActivationState.SLEEPING, ActivationState.ACTIVE -> ActivationState.SLEEPING
        },
        routing = routing,
        bundles = bundles
    )

    /**
     * Only the activation state changes, and the plugin and nodes are kept.
     */
    override fun deactivate() = copy(activationState = ActivationState.INACTIVE)
}
