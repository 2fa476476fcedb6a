/*
 * Forwards owner-destroy notifications from one shared companion instance to an
 * OwnerScopedDisposer that it creates and holds.
 */
package app.disposal

import node.LifecycleHolder

class OwnerDisposeObserver : OwnerDisposer {

    val ownerDisposer = OwnerScopedDisposer()

    companion object {
        val instance = OwnerDisposeObserver()
    }

    override fun onOwnerDestroy(owner: LifecycleHolder) {
        ownerDisposer.onOwnerDestroy(owner)
    }
}
