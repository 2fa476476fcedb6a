package app.chat

/**
 * Where the chat screen opens (callers name it by the grab-bag `app.util4.ChatUtils`).
 */
object ChatStart {

    /** The chat screen opens next at [conversationId]'s conversation; null opens the conversation list. */
    fun configureChatStart(app: BridatecApp, conversationId: Long?) {
        app.startConversationId = conversationId
    }
}
