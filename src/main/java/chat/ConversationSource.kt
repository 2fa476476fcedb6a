package chat

import app.chat.api.ConversationApi
import chat.util.ChatHelpers

/**
 * Holds the ConversationApi that the conversation lambdas call through.
 */
final class ConversationSource(
    @JvmField val conversationApi: ConversationApi,
) : ChatHelpers()
