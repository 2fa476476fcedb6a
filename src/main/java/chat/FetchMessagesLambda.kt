/*
 * When invoked, requests one page of pageSize messages for a conversation and message through the
 * message API.
 */
package chat

import app.network.HttpResponse

final class FetchMessagesLambda(
    @JvmField val timestamp: Long,
    @JvmField val repository: MessageRepository,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
    @JvmField val pageSize: Long,
) : suspend () -> HttpResponse {
    final override suspend fun invoke(): HttpResponse {
        // A timestamp of -1 requests the latest page, and any other value, such as 1700, asks for
        // messages before that time.
        return if (timestamp == -1L) {
            repository.messageApi.getMessages(conversationId, messageId, pageSize)
        } else {
            repository.messageApi.getMessagesBefore(conversationId, messageId, pageSize, timestamp)
        }
    }
}
