/*
 * Captures a conversation id and a message id, and when invoked passes them to the conversation
 * API's createConversation call.
 */
package chat

final class ArchiveConversationLambda(
    @JvmField val repository: ConversationSource,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        return repository.conversationApi.createConversation(conversationId, messageId)
    }
}
