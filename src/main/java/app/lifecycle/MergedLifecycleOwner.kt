/*
 * Combines an external lifecycle and a local one into a merged registry, which it exposes as its
 * own lifecycle. The merged state is only recomputed in syncState, so syncState must be called
 * after either input changes.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class MergedLifecycleOwner(
    val external: LifecycleRegistry
) : LifecycleOwner {

    val localRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val mergedRegistry: LifecycleRegistry = LifecycleRegistry(this)

    fun syncState() {
        var state = external.currentState
        val localState = localRegistry.currentState
        // Lifecycle states are ordered, so the lower of the two wins: external RESUMED with local
        // STARTED gives STARTED.
        if (localState < state) {
            state = localState
        }
        // INITIALIZED is raised to CREATED, so after any sync the merged lifecycle is at least
        // CREATED, even while both inputs are still INITIALIZED.
        if (state == Lifecycle.State.INITIALIZED) {
            state = Lifecycle.State.CREATED
        }
        mergedRegistry.markState(state)
    }

    override val lifecycle: LifecycleRegistry get() {
        return mergedRegistry
    }
}
