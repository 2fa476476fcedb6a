/*
 * Keeps one OkHttp WebSocket to the chat server and turns its callbacks into ChatEvent values on
 * the shared flow events. The caller must assign scope before connect(), because every callback
 * emits through scope.launch. The connected and connecting flags track the socket's lifecycle and
 * change only inside connect() and those callbacks. Incoming text frames are decoded with lenient
 * Moshi adapters, and outgoing commands are written with the same Moshi in send.
 */
package chat

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.logging.ContextUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import app.protocol.ChatMessageItem
import app.protocol.ConnectionState
import app.protocol.ChatEvent as Event
import app.protocol.ConversationEvent
import app.protocol.ServerFrameType
import ru.selnotix.library.data.model.dto.chat.ChatDto
import ru.selnotix.library.data.model.dto.chat.ChatMessage
import ru.selnotix.library.data.model.dto.chat.ConversationMessage
import ru.selnotix.library.data.model.dto.chat.Data
import app.tags.Tagged

internal class ChatImpl(private val moshi: Moshi, private val webSocketUrl: String, private val okHttpClient: OkHttpClient) : WebSocketListener(), Tagged {

    override fun getTag() = "Bridatec.ChatImpl"

    internal var webSocket: WebSocket? = null
    /**
     * Must be assigned before connect(); a callback that reads it uninitialised throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    internal var connected = false
    internal var connecting = false

    /**
     * With no replay or buffer, an emit while nobody collects is dropped, and with collectors it
     * suspends until each has received the value.
     */
    val events = MutableSharedFlow<Event>()

    fun connect() {
        ContextUtils.log(this, "Bridatec websocket connect")

        val request = Request.Builder()
            .header("User-Agent", "bridatec-android")
            .url(webSocketUrl)
            .build()

        // newWebSocket returns at once and connects in the background with this object as
        // listener, so connecting stays true until onOpen or onFailure runs.
        webSocket = okHttpClient.newWebSocket(request, this)
        connecting = true
    }

    /**
     * Sends [frame] (a command such as the channel subscription) over the open socket, written by
     * the chat's Moshi; false when no socket is open or the frame could not be queued.
     */
    fun send(frame: ChatDto): Boolean =
        webSocket?.send(moshi.adapter(ChatDto::class.java).toJson(frame)) ?: false

    /**
     * Runs on each construction and drops the idle connections held by the client's pool.
     */
    init {
        // clean up pooled connection
        okHttpClient.connectionPool.evictAll()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        connected = true
        connecting = false

        scope.launch {
            events.emit(ConnectionState.stateOpen)
        }
    }

    /**
     * Binary frames are ignored.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

    override fun onMessage(webSocket: WebSocket, text: String) {
        try{
        val chat = moshi
            .adapter(ChatDto::class.java)
            .lenient()
            .fromJson(text) ?: return

        // The message field is decoded only when the frame type is ServerFrameType.Unknown; any
        // other type leaves message null, so nothing is emitted.
        val message = if (chat.type == ServerFrameType.Unknown) {
            moshi
                .adapter(ChatMessage::class.java)
                .lenient()
                .fromJsonValue(chat.message)
        } else {
            null
        }

        if (message == null) return
        val data = message.data ?: return

            scope.launch {
                val event = message.event
                // A ConversationUpdated payload is decoded again as ConversationMessage, and only
                // its first message is used; it is re-emitted as MessageCreated when its content
                // type is "ticket", and otherwise nothing is emitted.
                if (event == ConversationEvent.ConversationUpdated) {
                    var conversation =  moshi.adapter(ConversationMessage::class.java)
                        .lenient()
                        .fromJsonValue(chat.message)
                    val indexed = conversation?.data?.messages?.getOrNull(0)

                    if (indexed != null && indexed.contentType == "ticket"){
                        // Data is built by position: only id, content, contentType and sender are
                        // filled, and every other field is null.
                        events.emit(ChatMessageItem(ConversationEvent.MessageCreated, Data(indexed.id, indexed.content, null, null, null, null, null, null, null, null, null
                        , indexed.contentType, null, null, null, null, null, null, null, null,null,indexed.sender, null)))
                    }
                }else{
                    events.emit(ChatMessageItem(event, data))
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * connected stays true here and is cleared only in onClosed, and both callbacks emit
     * stateClosed, so a normal close can emit it twice.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        ContextUtils.log(this, "Bridatec websocket closing")
        scope.launch {
            events.emit(ConnectionState.stateClosed)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        ContextUtils.log(this, "Bridatec websocket closed")
        connected = false

        scope.launch {
            events.emit(ConnectionState.stateClosed)
        }
    }

    /**
     * Resets both flags, so connect() can be called again afterwards.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        connected = false
        connecting = false

        ContextUtils.logError(this, t, "Bridatec websocket fail")

        scope.launch {
            events.emit(ConnectionState.stateClosed)
        }
    }
}
