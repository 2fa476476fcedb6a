/*
 * Disposes the disposables recorded for an owner when that owner is destroyed, and removes the
 * owner's entry from the map.
 */
package app.disposal

import io.reactivex.disposables.Disposable
import node.LifecycleHolder

class OwnerScopedDisposer : OwnerDisposer {

    val disposablesByOwner = HashMap<LifecycleHolder, Map<*, *>>()

    override fun onOwnerDestroy(owner: LifecycleHolder) {
        // remove both reads and clears the entry, so destroying an unknown owner, or destroying
        // the same owner twice, disposes nothing; every stored value must be a Disposable or the
        // cast throws.
        val map = disposablesByOwner.remove(owner) ?: return
        // Each stored disposable is disposed.
        for (disposable in map.values) {
            (disposable as Disposable).dispose()
        }
    }
}
