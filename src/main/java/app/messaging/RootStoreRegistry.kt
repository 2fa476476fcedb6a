/*
 * Keeps one activity's state stores in a map keyed by string, creating each store on first
 * request. Every store is backed by the FenreZoViewModel taken from scopeLazy. The
 * ViewModelProvider in providerLazy is built only when first read.
 */
package app.messaging

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.common.StoreLifecycleObserver
import app.model.Resolver
import app.fenrezo.FenreZoViewModel
import app.fenrezo.StateStore
import app.fenrezo.StoreOwner

class RootStoreRegistry(activity: AppCompatActivity) : StoreOwner {

    override var isSaved: Boolean = false

    val providerLazy = lazy(ViewModelProviderFactory(activity))

    val scopeLazy = lazy(StoreViewModelProvider(this))

    override val stores = HashMap<String, StateStore>()

    // Returns the store cached under storeKey; on first request creates it and registers a lifecycle observer for it
    fun getOrCreateStore(
        storeKey: String,
        lifecycle: Lifecycle,
        factory: Resolver,
    ): StateStore {
        // A repeat call with an existing key returns the cached store and ignores the new
        // lifecycle and factory.
        return stores.getOrPut(storeKey) {
            val newStore = StateStore(
                scopeLazy.value as FenreZoViewModel,
                storeKey,
                factory,
            )
            stores[storeKey] = newStore

            // The observer is attached only when the store is created, so only the first caller's
            // lifecycle is tied to this key.
            lifecycle.addObserver(
                StoreLifecycleObserver(4, this, storeKey)
            )

            newStore
        }
    }
}
