/*
 * Provides the Rx functions used to reconnect the socket. In mode 0, each item of the incoming
 * stream is flat-mapped through the failure branch of ConnectionStateHandler, with no concurrency
 * limit.
 */
package app.socket

import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import ru.mirorio.network.exceptions.InvalidGrantException
import androidx.activity.result.a_2 as FunctionAdapter
import io.reactivex.Observable

// mode 0: retry handler for the socket stream, mode 1: fallback after a failed token refresh
@Suppress("UNCHECKED_CAST")
class ReconnectMapper(
    val socket: SocketClient,
    val mode: Int,
): Function<Any, Observable<*>> {

    override fun apply(o: Any): Observable<*> {
        return when (mode) {
            0 -> (o as Observable<Any>).flatMap(
                FunctionAdapter(ConnectionStateHandler(socket, 4), 25) as Function<Any, Observable<Any>>,
                Int.MAX_VALUE
            )
            else -> {
                val error = o as Throwable
                // A rejected grant clears the stored tokens, requests a forced login and completes
                // without items. Other errors propagate unchanged.
                if (error is InvalidGrantException) {
                    socket.tokenProvider.clear()
                    socket.callback.requireForcedLogin()
                    EmptyCompletable.INSTANCE
                } else Observable.error(error)
            }
        }
    }
}
