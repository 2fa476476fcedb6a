package network.socket

import app.di3.ScopedStoreAccessor

/**
 * Builds API factories for one component's key. Each [build] makes a new client of the backend,
 * authorised through [dependency] (see AppComponent.createApiClient), so the factories it builds
 * share nothing but the application's HTTP client.
 */
class ApiFactoryBuilder(private val dependency: ScopedStoreAccessor) {

    fun build(): ApiFactory = ApiFactory(dependency.component.createApiClient(dependency))

    /**
     * The same as [build]; some callers ask by this name.
     */
    fun apiFactory(): ApiFactory = build()
}
