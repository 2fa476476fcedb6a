/*
 * Marks messages read through the message repository and returns the mapped result.
 */
package app.chat2

import chat.DtoMapper
import chat.MessageRepository
import app.messages.MessageInteractor

internal class MessageMarkReadCoroutine(
    private val client: MessageInteractor,
    private val sessionId: String,
    private val attributes: String,
    private val sourceId: Long,
) {
    suspend operator fun invoke(): Any? {
        val repository = client.client as MessageRepository
        // Fields land under other request names: sessionId goes to baseUrl, attributes to
        // sessionId and sourceId to baseUrl2.
        return repository.execute(
            request = MessageRepository.MarkRead(
                client = repository,
                baseUrl = sessionId,
                sessionId = attributes,
                baseUrl2 = sourceId,
                callback = null,
            ),
            mapper = DtoMapper.markReadMapper,
        )
    }
}
