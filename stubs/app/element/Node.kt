/*
 * Stand-in for the screen framework's routing element, which the first commit's Resolved and
 * Unresolved extend as app.element.Node: one routing of a router's state with its activation state.
 * Unresolved holds only the routing and its nodes' saved bundles (what survives a process death);
 * Resolved also holds the resolution and the nodes built from it.
 */
package app.element

import app.rib.nodes.ScreenNode
import app.router.BaseRouterBuilder

sealed class Node {

    /** Whether the element's nodes are shown, kept in the back, or kept only as saved state. */
    abstract val activationState: ActivationState

    /** The element with its nodes built by [resolver] under [parentNode] (itself if already built). */
    abstract fun resolve(resolver: BaseRouterBuilder, parentNode: ScreenNode): Resolved

    /** The element as saved state alone: its routing and bundles, no nodes. */
    abstract fun toUnresolved(): Unresolved

    /** The same element, inactive. */
    abstract fun deactivate(): Node
}

/**
 * The activation state of a routing element. Sleeping: the element was active when its nodes were
 * let go (saved or unresolved) and is to be active again when they come back.
 */
enum class ActivationState {
    ACTIVE,
    INACTIVE,
    SLEEPING,
}
