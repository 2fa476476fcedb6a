package app.disposal

import helpers.Casts
import node.LifecycleHolder

class OwnerScopedDisposer : OwnerDisposer {

    val disposablesByOwner = HashMap<LifecycleHolder, Map<*, *>>()

    override fun onOwnerDestroy(owner: LifecycleHolder) {
        // Unknown or already-removed owners return here; the entry is removed before its values
        // are touched.
        val map = disposablesByOwner.remove(owner) ?: return
        // Any stored value ends the call with an exception.
        for (disposable in map.values) {
            Casts.cast(disposable)
            throw NullPointerException()
        }
    }
}
