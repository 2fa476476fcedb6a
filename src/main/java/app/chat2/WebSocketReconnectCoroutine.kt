/*
 * Restarts the chat's websocket when the connected flag is set and no connection is open or in
 * progress, then resumes the session.
 */
package app.chat2

import chat.ChatImpl
import kotlinx.coroutines.delay
import app.messages.MessageInteractor
import app.logging.logDebug

internal class WebSocketReconnectCoroutine(
    private val client: MessageInteractor,
    private val connected: Boolean,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        if (!connected) return
        val chat = client.chat as ChatImpl
        // This check keeps a live or pending socket from being torn down.
        if (chat.connected || chat.connecting) return

        with(chat) {
            logDebug("Bridatec websocket reconnect")
            // Any old socket is closed with normal-closure code 1000, then after a one-second
            // pause the session is resumed.
            webSocket?.close(1000, null)
            connect()
            delay(1000L)
            client.reconnect(sessionId)
        }
    }
}
