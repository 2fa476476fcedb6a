package app.conversation

import chat.util.BaseWish

/**
 * The wish to start a new conversation: handleWish opens the chat with no conversation yet (id -1,
 * no uuid), which creates one with the first message.
 */
object DecorationColorProvider : BaseWish()
