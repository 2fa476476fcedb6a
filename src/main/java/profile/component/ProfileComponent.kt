package profile.component

import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.messaging.RootDependencyProvider
import app.socket.SocketClient
import fns.FnsChecksRepository
import network.api.SelfEmployedRepository
import network.socket.NetworkModule
import ya.e_2
import ya.f_2

class ProfileComponent(private val dependency: ScopedStoreAccessor) {
    private val store: e_2<FnsChecksRepository> = f_2.b(RootDependencyProvider(this, 13))

    fun getStore(): FnsChecksRepository = store.value

    fun getRepository(): SelfEmployedRepository {
        // Looks up ServiceLocator by the scope key on every call, so nothing is cached here.
        return dependency.component.queue().get<ServiceLocator>(dependency.key).getPromoCodeRepository()
    }

    /**
     * The apiLazy value is cast unchecked, so any other type throws ClassCastException here.
     */
    fun getRouter(): SocketClient {
        return dependency
            .component
            .session()
            .get<NetworkModule>(key = dependency.key)
            .apiLazy
            .value as SocketClient
    }
}
