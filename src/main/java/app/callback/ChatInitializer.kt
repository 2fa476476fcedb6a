/*
 * Wraps a BridatecChatService, which is created at construction, and forwards each
 * ScreenController call to it. When there is no service, the call does nothing or returns false.
 * Unread counts pass through the listener field, so a later setListener takes effect without
 * registering again.
 */
package app.callback

import app.bridatec.BridatecRepository
import app.tags.Tagged
import la.e0_2
import z9.k_2 as o0_2
import z9.a_2
import z9.k_2

class ChatInitializer(
    private val intercomService: BridatecRepository
) : ScreenController, Tagged {
    private var chatService: BridatecChatService? = null
    /**
     * Read on every unread-count callback, so replacing it redirects the counts; while it is null,
     * counts are dropped.
     */
    private var listener: FunctionHolder? = null
    init {
        initialize()
    }

    override fun start() {
        chatService?.start()
    }

    override fun setListener(onNewMessage: (Int) -> Unit) {
        listener = FunctionHolder(onNewMessage)
    }

    override fun stop() {
        chatService?.stop()
    }

    override fun getSession(userId: String): a_2 {
        // Without a service, a new one is created and its getSession is chained onto the result of
        // initialize.
        return if (chatService != null) chatService!!.getSession(userId)
        else e0_2(initialize()) { service: BridatecChatService -> service.getSession(userId) }
    }
    override fun isActive(): Boolean = chatService?.loggedIn ?: false
    override fun release(){
        chatService?.release()
    }

    override fun setName(conversationId: String) {
        chatService?.setName(conversationId)
    }

    // Creates a fresh chat service, forwards its unread counts to the current listener and emits it
    fun initialize(): o0_2<BridatecChatService> {
        val service = BridatecChatService(intercomService)
        chatService = service
        // This throws when BridatecApp's unread-count notifier is null, and because init calls
        // initialize, constructing this class then fails too.
        service.setListener { intValue ->
            listener?.function?.invoke(intValue)
        }
        return k_2.just(service)
    }

    override fun getTag(): String = "ChatInitializer"
}
