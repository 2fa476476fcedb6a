/*
 * Updates a message's attributes through the message repository and returns the mapped result.
 */
package app.chat2

import app.chat.MessageAttributes
import chat.DtoMapper
import chat.MessageRepository
import app.messages.MessageInteractor

internal class MessageUpdateCoroutine(
    private val client: MessageInteractor,
    private val attributes: MessageAttributes,
    private val sourceId: String,
    private val sessionId: Long,
) {
    suspend operator fun invoke(): Any? {
        val repository = client.client as MessageRepository
        // The sourceId field is sent as baseUrl and the Long sessionId as sessionId, with the
        // attributes unchanged and no callback.
        return repository.execute(
            request = MessageRepository.UpdateMessage(
                client = repository,
                baseUrl = sourceId,
                sessionId = sessionId,
                attributes = attributes,
                callback = null,
            ),
            mapper = DtoMapper.updateMapper,
        )
    }
}
