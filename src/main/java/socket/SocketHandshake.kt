package socket

import app.socket.SocketClient
import java.util.concurrent.Callable
import okhttp3.Request

/**
 * The handshake request of the app's event socket, made anew for each connection attempt so a
 * retry after a token refresh carries the new access token: the socket's URL with the session's
 * access token as a bearer token.
 */
class SocketHandshake(private val socketClient: SocketClient) : Callable<Request> {

    /** Throws IllegalStateException when the session has no access token (the socket needs one). */
    override fun call(): Request {
        val accessToken = checkNotNull(socketClient.tokenProvider.getJwt()?.accessToken) { "No access token" }
        return Request.Builder()
            .url(socketClient.baseUrl)
            .header("Authorization", "Bearer $accessToken")
            .build()
    }
}
