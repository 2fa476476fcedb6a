/*
 * Creates a message through the message repository and returns the mapped result.
 */
package app.chat2

import app.chat.Message2
import chat.DtoMapper
import chat.MessageRepository
import app.messages.MessageInteractor

internal class MessageCreateCoroutine(
    private val client: MessageInteractor,
    private val conversationId: String,
    private val sessionId: String,
    private val override: Long,
    private val baseUrl: Message2,
) {
    suspend operator fun invoke(): Any? {
        val repository = client.client as MessageRepository
        // CreateMessage takes its arguments by position: conversationId, sessionId, override, then
        // the Message2 held in baseUrl, and null last, so reordering them changes what is sent.
        return repository.execute(
            request = MessageRepository.CreateMessage(
                repository,
                conversationId,
                sessionId,
                override,
                baseUrl,
                null,
            ),
            mapper = DtoMapper.createMapper,
        )
    }
}
