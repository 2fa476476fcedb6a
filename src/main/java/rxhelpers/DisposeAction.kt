package rxhelpers

import app.logging.logDebug
import app.socket.ConnectionState
import app.socket.SocketClient
import io.reactivex.functions.Action

/**
 * Runs when the socket connection's subscription is disposed (the network went away, or the root
 * was destroyed): the socket's own subscriptions end and its state goes back to NONE, so the next
 * connection attempt may start.
 *
 * @param kind the number of the shrunk action class; the socket's disposal is 6.
 */
class DisposeAction(
    private val socketClient: SocketClient,
    @Suppress("unused") private val kind: Int,
) : Action {

    override fun run() {
        synchronized(socketClient) {
            socketClient.subscriptions.clear()
            socketClient.state = ConnectionState.NONE
        }
        socketClient.logDebug("socket connection disposed")
    }
}
