/*
 * Supplies profile dependencies from a ScopedStoreAccessor. The checks repository is built once,
 * on the first getStore call, and is reused afterwards. The self-employed repository and the
 * socket client are looked up by dependency.key again on every call.
 */
package profile.component

import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.socket.SocketClient
import fns.FnsChecksRepository
import network.api.SelfEmployedRepository
import network.socket.NetworkModule
import fns.FnsServiceApi
import kotlin.Lazy as e_2

class ProfileComponent(val dependency: ScopedStoreAccessor) {
    private val store: e_2<FnsChecksRepository> = lazy { FnsChecksRepository(dependency.queue().create(FnsServiceApi::class.java)) }

    fun getStore(): FnsChecksRepository = store.value

    fun getRepository(): SelfEmployedRepository {
        return dependency.component.queue().get<ServiceLocator>(dependency.key).selfEmployedRepository()
    }

    fun getRouter(): SocketClient {
        // The lazy api value is cast, so it must be a SocketClient at runtime.
        return dependency
            .component
            .session()
            .get<NetworkModule>(key = dependency.key)
            .apiLazy
            .value as SocketClient
    }
}
