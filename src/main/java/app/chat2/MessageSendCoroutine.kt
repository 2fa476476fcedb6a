/*
 * Sends a message through the message repository and returns the mapped result.
 */
package app.chat2

import chat.DtoMapper
import chat.MessageRepository
import app.messages.MessageInteractor

internal class MessageSendCoroutine(
    private val client: MessageInteractor,
    private val conversationId: String,
    private val messageId: String,
    private val override: Long,
    private val baseUrl: Long,
) {
    suspend operator fun invoke(): Any? {
        val repository = client.client as MessageRepository
        // Fields are renamed on the way: conversationId becomes baseUrl, messageId sourceId,
        // override sessionId and the Long baseUrl from, with no callback.
        return repository.execute(
            request = MessageRepository.SendMessage(
                client = repository,
                baseUrl = conversationId,
                sourceId = messageId,
                sessionId = override,
                from = baseUrl,
                callback = null,
            ),
            mapper = DtoMapper.sendMapper,
        )
    }
}
