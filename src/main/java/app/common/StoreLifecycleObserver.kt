package app.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.fenrezo.StoreOwner

/**
 * Follows the screen that a state store was made for: when the screen is destroyed for good (its
 * activity is not saving its state), the store and everything it kept in the view model go.
 *
 * @param kind this observer's number among the app's lifecycle observers (4); it selects nothing.
 */
class StoreLifecycleObserver(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val owner: StoreOwner,
    private val storeKey: String,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (this.owner.isSaved) return
        val store = this.owner.stores.remove(storeKey) ?: return
        store.callbacks.clear()
        store.viewModel.states.remove(store.scope)
        val savedState = store.viewModel.savedStateHandle
        // Saved states are kept under the store's scope as prefix (StateStore.prefixKey).
        savedState.keys().filter { it.startsWith("${store.scope}:") }.forEach { savedState.remove<Any>(it) }
    }
}
