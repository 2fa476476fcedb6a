/*
 * Owns a WebSocket connection built from SocketDependency and spreads its text frames to
 * subscribers. Each subscription to open creates one connection. Lifecycle events pass through
 * ConnectionStateHandler mode 0 into state, while text frames skip that stream and go to every
 * emitter in emitterSource, which relay exposes. observeTypes maps relay items through
 * SocketFrameMapper and delivers them on the Android main thread. ConnectionStateHandler and
 * ReconnectMapper read tokenProvider, callback and subscriptions.
 */
package app.socket

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.Observable
import app.tags.Tagged
import b9.SocketClosed
import b9.SocketEvent
import b9.SocketOpened
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import io.reactivex.android.schedulers.AndroidSchedulers

class SocketClient(
    dependency: SocketDependency
) : Tagged {
    val tokenProvider = dependency.jwtService
    val httpClient = dependency.okHttpClient
    /**
     * Trailing slashes are stripped, so "base//" becomes "base".
     */
    val baseUrl = dependency.baseUrl.trimEnd('/')
    val callback = dependency.networkCallback
    val emitterSource = EmitterRegistry()
    val relay = ObservableCreate(emitterSource)
    var subscriptions = CompositeDisposable()
    val reconnectMapper = ReconnectMapper(this, 0)

    /**
     * It is written from WebSocket listener callbacks and read from other threads, so the field is
     * volatile to keep writes visible.
     */
    @Volatile
    var state = ConnectionState.NONE

    override fun getTag() = "BlancSocketImpl"

    /**
     * One connection of the socket for [request] over [httpClient]: opening and closing update
     * [state], text frames go to the emitters that [observeTypes] reads, a failure ends the stream
     * with its error. Disposing the stream cancels the connection.
     */
    fun open(request: Request): Observable<SocketEvent> = Observable.create<SocketEvent> { emitter ->
        val webSocket = httpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = emitter.onNext(SocketOpened)

            override fun onMessage(webSocket: WebSocket, text: String) =
                emitterSource.emitters.forEach { it.onNext(text) }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                emitter.onNext(SocketClosed)
                emitter.onComplete()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // tryOnError drops the error instead of sending it to the global handler when the
                // stream is already disposed.
                emitter.tryOnError(t)
            }
        })
        emitter.setCancellable { webSocket.cancel() }
    }.doOnNext { ConnectionStateHandler(this, 0).invoke(it) }

    fun observeTypes(types: List<*>): Observable<*> =
        relay
            .map(SocketFrameMapper(types))
            .observeOn(AndroidSchedulers.mainThread())
}
