package app.socket

import aa.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.Observable
import app.tags.Tagged

class SocketClient(
    dependency: SocketDependency
) : Tagged {
    val tokenProvider = dependency.jwtService
    val httpClient = dependency.okHttpClient
    /**
     * Trailing slashes are removed, so the stored URL never ends in '/'.
     */
    val baseUrl = dependency.baseUrl.trimEnd('/')
    val callback = dependency.networkCallback
    val emitterSource = EmitterRegistry()
    val relay = ObservableCreate(emitterSource)
    /**
     * Disposed by ConnectionStateHandler on socket errors.
     */
    var subscriptions = CompositeDisposable()
    val reconnectMapper = ReconnectMapper(this, 0)

    /**
     * Written from socket callbacks; volatile keeps each update visible to other threads.
     */
    @Volatile
    var state = ConnectionState.NONE

    override fun getTag() = "BlancSocketImpl"

    fun observeTypes(types: List<*>): Observable<*> =
        relay
            .map(SocketFrameMapper(types))
            .observeOn(MainScheduler.get())
}
