/*
 * Holds the conversation API that the archive and delete lambdas call.
 */
package chat

import app.chat.api.ConversationApi
import chat.ChatRepository as ChatHelpers

final class ConversationSource(
    @JvmField val conversationApi: ConversationApi,
) : ChatHelpers()
