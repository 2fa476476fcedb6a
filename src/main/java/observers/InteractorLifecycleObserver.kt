package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.root2.RootInteractor

/**
 * Follows the root node's lifecycle for its interactor: when the node is destroyed, the
 * interactor lets go of what it registered in onCreate (the connectivity receiver).
 */
class InteractorLifecycleObserver(private val interactor: RootInteractor) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        interactor.onDestroy()
    }
}
