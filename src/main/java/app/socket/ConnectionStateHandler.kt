/*
 * Packs several socket callbacks into one function object and picks the behaviour by mode. Mode 0
 * copies SocketOpened and SocketClosed into socket.state. Modes 1 and 3 react to errors, and mode
 * 2 opens a connection for a Request. Any other mode decides whether a failure gets a token retry.
 * Callers must pass the type that the mode casts to, or a ClassCastException is thrown.
 */
package app.socket

import b9.SocketClosed
import b9.SocketEvent
import b9.SocketMessage
import b9.SocketOpened
import b9.SocketPing
import b9.SocketPong
import app.rx.RxResumeNext
import app.logging.ContextUtils
import io.reactivex.Observable
import okhttp3.Request

// mode selects which of the socket callbacks this instance performs
class ConnectionStateHandler(
    val socket: SocketClient,
    val mode: Int
): (Any?) -> Any {

    /**
     * Mode 1 only disposes subscriptions. Every other mode also resets state to NONE and logs the
     * error.
     */
    fun invoke(e: Throwable) {
        when (mode) {
            1 -> socket.subscriptions.dispose()
            else -> {
                socket.subscriptions.dispose()
                socket.state = ConnectionState.NONE
                ContextUtils.logError(
                    socket, e,
                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043a\u043e\u043d\u043d\u0435\u043a\u0442\u0430 \u043a WebSocket"
                )
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                when (p1 as SocketEvent) {
                    is SocketOpened -> socket.state = ConnectionState.CONNECTED
                    is SocketClosed -> socket.state = ConnectionState.NONE
                    is SocketPing, is SocketPong, is SocketMessage -> { }
                }
                return Unit
            }
            1 -> {
                invoke(p1 as Throwable)
                return Unit
            }
            2 -> {
                // Opens the socket for the handshake request.
                return socket.open(p1 as Request)
            }
            3 -> {
                invoke(p1 as Throwable)
                return Unit
            }
            else -> {
                val e = p1 as Throwable
                // Only this exact handshake rejection text starts a JWT renewal, with
                // ReconnectMapper mode 1 as the fallback. Any other failure is re-emitted as an
                // error.
                return if (e.message == "Expected HTTP 101 response but was '401 Unauthorized'") {
                    val refresh = socket.tokenProvider.renewJwt()
                    RxResumeNext(refresh, ReconnectMapper(socket, 1), false, 2)
                } else {
                    Observable.error(e)
                }
            }
        }
    }
}
