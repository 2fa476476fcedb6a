/*
 * Holds two lazily built services for one ScopedStoreAccessor. DependencyProvider creates each one
 * on first read, and creating repository reads apiService, so apiService is built first.
 */
package app.inject

import app.di3.ScopedStoreAccessor
import app.bridatec.BridatecRepository
import app.callback.ChatInitializer
import kotlin.Lazy
import lazyinit.LazyFactory

class ServiceLocator(
    val dependency: ScopedStoreAccessor
) {
    /**
     * Index 1 yields BridatecRepository. Index 0 yields ChatInitializer, which reads apiService.
     */
    val apiService: Lazy<BridatecRepository> = LazyFactory.of(DependencyProvider(this, 1))
    val repository: Lazy<ChatInitializer> = LazyFactory.of(DependencyProvider(this, 0))
}
