/*
 * Captures two ids, and when invoked passes them to the conversation API's getConversations call.
 */
package chat

final class DeleteMessageLambda(
    @JvmField val repository: ConversationSource,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        return repository.conversationApi.getConversations(conversationId, messageId)
    }
}
