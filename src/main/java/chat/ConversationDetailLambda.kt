/*
 * Captures conversation, message and version values, and when invoked forwards them to the message
 * API's updateLastSeen call.
 */
package chat

final class ConversationDetailLambda(
    @JvmField val repository: MessageRepository,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
    @JvmField val version: Long,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        return repository.messageApi.updateLastSeen(conversationId, messageId, version)
    }
}
