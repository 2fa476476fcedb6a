package network.socket

import app.di3.ApiBaseUrl
import app.di3.ScopedStoreAccessor
import app.socket.SocketClient
import app.socket.SocketDependency

/**
 * The network component: the API factories of the backend and the one websocket client of the
 * session, both on the API base URL (see ApiBaseUrl) and authorised through [dependency].
 */
class NetworkModule(val dependency: ScopedStoreAccessor) {

    /**
     * Each build() gives a new API factory on a new client of the backend.
     */
    val socket = ApiFactoryBuilder(dependency)

    fun networkClient(): ApiFactoryBuilder = socket

    /**
     * Built on first read and kept while this component lives, so every screen of the session
     * shares one socket connection.
     */
    val socketClient: Lazy<SocketClient> = lazy {
        val component = dependency.component
        SocketClient(
            SocketDependency(
                dependency,
                component.okHttpClient.value,
                ApiBaseUrl.get(component.context),
                component.networkCallback,
            )
        )
    }

    /**
     * The same lazy as [socketClient]; some callers read it by this name.
     */
    val apiLazy: Lazy<SocketClient>
        get() = socketClient
}
