/*
 * Submits a message's text as the new value of an existing conversation message. Invoking the
 * object runs an UpdateMessageLambda through the interactor's message repository, passes the
 * message id as the version and maps the result with DtoMapper.MESSAGE.
 */
package app.chat2

import app.chat.Message2
import app.messages.MessageInteractor
import chat.DtoMapper
import chat.UpdateMessageLambda
import ru.selnotix.library.data.model.dto.message.SubmittedValue

class SubmitValueSuspend(
    private val interactor: MessageInteractor,
    private val conversationId: String,
    private val messageId: String,
    private val timestamp: Long,
    private val message: Message2,
) {
    suspend operator fun invoke() =
        interactor.messageRepository.execute(
            UpdateMessageLambda(
                interactor.messageRepository,
                conversationId, messageId, timestamp,
                version = message.id,
                value = SubmittedValue(message.text),
            ),
            mapper = { DtoMapper.MESSAGE(it) }
        )
}
