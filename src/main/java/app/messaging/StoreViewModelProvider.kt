package app.messaging

import app.fenrezo.FenreZoViewModel

/**
 * The view model that keeps the root activity's screen states (across a configuration change, and
 * in its SavedStateHandle across process death), from the registry's view model provider: reading
 * it creates that provider on first use.
 */
class StoreViewModelProvider(private val registry: RootStoreRegistry) : () -> FenreZoViewModel {

    override fun invoke(): FenreZoViewModel = registry.providerLazy.value.get(FenreZoViewModel::class.java)
}
