/*
 * Pushes lifecycle state down a tree of screen nodes. Each node copies its parent's state into its
 * own registry and merges it through MergedLifecycleOwner. It then recurses into its children,
 * passing them its merged registry, so every level is capped by the levels above it.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.model.ChildNode
import app.rib.nodes.ScreenNode

class ScreenLifecycleOwner(
    owner: ScreenNode
) : LifecycleOwner {

    val owner: ScreenNode = owner
    val registry = LifecycleRegistry(this)
    val mergedOwner = MergedLifecycleOwner(registry)
    var childOwner: MergedLifecycleOwner? = null

    /**
     * Observers see the merged state, not the raw parent state held in registry.
     */
    override val lifecycle: Lifecycle get() = mergedOwner.mergedRegistry

    fun propagateState(parentRegistry: LifecycleRegistry) {
        // Every child receives this node's merged state, so a stopped parent holds its
        // children down.
        registry.markState(parentRegistry.currentState)
        // This must run after registry is updated, or the merged state would be computed from the
        // previous parent state.
        mergedOwner.syncState()
        // When childOwner is set, it is only resynced here; it is not passed down to the children.
        childOwner?.syncState()

        for (child in owner.children) {
            child.lifecycleOwner.propagateState(mergedOwner.mergedRegistry)
        }
    }
}
