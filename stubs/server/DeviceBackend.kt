// Stand-in for the app's backend: the device-side services (push tokens, PushServiceApi; log
// uploads, LogApi; the Dorsalin cookie, DorsalinCookieApi; files, FileDownloadApi; the glyph
// images) and the websockets: the app's event socket (SocketClient) and the chat's cable.
package server

import java.util.Collections
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import server.BackendServer.Call
import server.BackendServer.Route

internal class DeviceBackend(private val server: BackendServer) {

    /** Open event sockets by account id. */
    private val sockets = HashMap<String, MutableList<WebSocket>>()
    /** Open chat cable sockets by the pubsub token they subscribed with, and their channel identifier. */
    private val cables = HashMap<String, MutableList<Pair<WebSocket, String>>>()
    private val allSockets: MutableSet<WebSocket> = Collections.synchronizedSet(HashSet())

    fun routes(): List<Route> = listOf(
        Route("POST", "/api/gateway-push-service/device/register", true) { call ->
            val body = call.json()
            val token = body["deviceToken"]?.toString().orEmpty()
            if (token.isBlank()) server.halt(400, "ValidationError", "deviceToken is required")
            // One device token belongs to one account: the newest registration wins.
            server.state.accounts.values.forEach { it.pushTokens.remove(token) }
            call.user.pushTokens[token] = mapOf("deviceOs" to body["deviceOs"], "targetApp" to body["targetApp"])
            server.empty()
        },
        Route("POST", "/api/gateway-push-service/device/unregister", true) { call ->
            val token = call.json()["deviceToken"]?.toString().orEmpty()
            server.ok(mapOf("isSuccess" to (call.user.pushTokens.remove(token) != null)))
        },
        Route("POST", "/api/mobilelogs-service/logs/{appId}", false, ::uploadLogs),
        Route("POST", "/api/dorsalin-service/registration/cookie", false) { call ->
            val body = call.json()
            if (body["cookie"]?.toString().isNullOrBlank() || body["deviceId"]?.toString().isNullOrBlank()) {
                server.halt(400, "ValidationError", "cookie and deviceId are required")
            }
            server.state.dorsalinCookies.removeAll { it["deviceId"] == body["deviceId"] }
            server.state.dorsalinCookies.add(body)
            server.empty()
        },
        Route("GET", "/files/chat/{id}/{name}", false) { call ->
            val file = server.state.files[call.path] ?: server.halt(404, "NotFound", "No such file")
            MockResponse().setResponseCode(200).setHeader("Content-Type", file.contentType)
                .setHeader("Content-Disposition", "attachment; filename=\"${file.name}\"").setBody(Buffer().write(file.bytes))
        },
        Route("HEAD", "/files/chat/{id}/{name}", false) { call ->
            val file = server.state.files[call.path] ?: server.halt(404, "NotFound", "No such file")
            MockResponse().setResponseCode(200).setHeader("Content-Type", file.contentType)
                .setHeader("Content-Length", file.bytes.size)
        },
        Route("GET", "/api/glyph-service/v1/images/{icon}/svg", false) { call -> glyph(call.param("icon")) },
    )

    private fun uploadLogs(call: Call): MockResponse {
        if (call.header("X-Token").isNullOrBlank()) server.halt(401, "Unauthorized", "X-Token is required")
        val parts = call.parts() ?: server.halt(400, "ValidationError", "A multipart body is required")
        val files = LinkedHashMap<String, ByteArray>()
        for (part in parts) {
            files[part.fileName ?: part.name.ifEmpty { "part${files.size}" }] = part.bytes
        }
        if (files.isEmpty()) server.halt(400, "ValidationError", "No log files")
        server.state.logUploads.getOrPut(call.param("appId")) { ArrayList() }.add(files)
        return server.empty()
    }

    /** An icon as SVG: a round badge in a colour of the name, with its first letter. */
    private fun glyph(icon: String): MockResponse {
        val colour = "#%06x".format(icon.hashCode() and 0xFFFFFF)
        val letter = icon.firstOrNull()?.uppercaseChar()?.takeIf { it.isLetterOrDigit() } ?: '?'
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="48" height="48" viewBox="0 0 48 48">""" +
            """<circle cx="24" cy="24" r="24" fill="$colour"/>""" +
            """<text x="24" y="31" font-size="22" text-anchor="middle" fill="#ffffff" font-family="sans-serif">$letter</text></svg>"""
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/svg+xml").setBody(svg)
    }

    /**
     * A websocket upgrade. A path ending in "cable" is the chat's cable (subscribed to with the
     * contact's pubsub token); any other is the app's event socket, which needs a good access
     * token: without one the handshake gets 401, which the app answers by refreshing the token.
     */
    fun upgrade(call: Call): MockResponse {
        if (call.path.trimEnd('/').endsWith("cable")) return MockResponse().withWebSocketUpgrade(CableListener())
        val account = try {
            server.sso.authenticate(call)
        } catch (halt: BackendServer.Halt) {
            return halt.response
        }
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                allSockets += webSocket
                synchronized(sockets) { sockets.getOrPut(account.id) { ArrayList() }.add(webSocket) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // The client may ping at the application level; it gets a pong back.
                if (text.contains("\"ping\"", ignoreCase = true)) webSocket.send("""{"type":"pong"}""")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                forget(webSocket)
                webSocket.close(code, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

            private fun forget(webSocket: WebSocket) {
                allSockets -= webSocket
                synchronized(sockets) { sockets[account.id]?.remove(webSocket) }
            }
        })
    }

    /** Sends `{"type": type, "data": payload}` to the open event sockets of [accountId]. */
    fun sendEvent(accountId: String, type: String, payload: Map<String, Any?>): Int {
        val text = BackendServer.JSON.toJson(mapOf("type" to type, "data" to payload))
        val targets = synchronized(sockets) { sockets[accountId]?.toList() ?: emptyList() }
        return targets.count { it.send(text) }
    }

    /** Sends a chat event to the cables subscribed with [pubsubToken], in the cable's message form. */
    fun sendChatEvent(pubsubToken: String, event: String, data: Map<String, Any?>): Int {
        val targets = synchronized(cables) { cables[pubsubToken]?.toList() ?: emptyList() }
        return targets.count { (socket, identifier) ->
            socket.send(BackendServer.JSON.toJson(mapOf("identifier" to identifier, "message" to mapOf("event" to event, "data" to data))))
        }
    }

    fun closeSockets() {
        synchronized(allSockets) { allSockets.toList() }.forEach { it.close(1001, "server going away") }
        allSockets.clear()
    }

    /** The cable protocol: welcome, subscribe with a channel identifier carrying the pubsub token, confirm. */
    private inner class CableListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            allSockets += webSocket
            webSocket.send("""{"type":"welcome"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            @Suppress("UNCHECKED_CAST")
            val command = runCatching { BackendServer.JSON.fromJson(text) as Map<String, Any?> }.getOrNull() ?: return
            val identifier = command["identifier"]?.toString() ?: return
            @Suppress("UNCHECKED_CAST")
            val channel = runCatching { BackendServer.JSON.fromJson(identifier) as Map<String, Any?> }.getOrNull().orEmpty()
            val token = channel["pubsub_token"]?.toString().orEmpty()
            when (command["command"]) {
                "subscribe" -> {
                    if (synchronized(server.state) { server.chat.contactByPubsub(token) } == null) {
                        webSocket.send(BackendServer.JSON.toJson(mapOf("identifier" to identifier, "type" to "reject_subscription")))
                        return
                    }
                    synchronized(cables) { cables.getOrPut(token) { ArrayList() }.add(webSocket to identifier) }
                    webSocket.send(BackendServer.JSON.toJson(mapOf("identifier" to identifier, "type" to "confirm_subscription")))
                }
                "unsubscribe" -> synchronized(cables) { cables[token]?.removeAll { it.first == webSocket } }
                "message" -> {
                    // "update_presence" and the like: presence is not kept, the command is accepted.
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            forget(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

        private fun forget(webSocket: WebSocket) {
            allSockets -= webSocket
            synchronized(cables) { cables.values.forEach { list -> list.removeAll { it.first == webSocket } } }
        }
    }
}
