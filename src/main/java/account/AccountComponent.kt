package account

import app.di3.ScopedStoreAccessor
import app.network2.RetrofitApiClient

/**
 * The account component, held in the auth scope: the backend API client authorised through
 * dependency, the JwtService of this component's key.
 */
class AccountComponent(val dependency: ScopedStoreAccessor) {

    /**
     * Built on first use and kept for the component's life, so every caller of this account shares
     * one client.
     */
    private val apiClient = lazy { dependency.component.createApiClient(dependency) }

    fun getApiClient(): RetrofitApiClient = apiClient.value
}
