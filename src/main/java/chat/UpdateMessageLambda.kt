/*
 * When invoked, sends a submitted value as an update to one message, together with its timestamp
 * and version.
 */
package chat

import ru.selnotix.library.data.model.dto.message.SubmittedValue
import ru.selnotix.library.data.model.dto.message.UpdateDto

final class UpdateMessageLambda(
    @JvmField val repository: MessageRepository,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
    @JvmField val timestamp: Long,
    @JvmField val version: Long,
    @JvmField val value: SubmittedValue,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        // The value is wrapped in an UpdateDto before the call.
        val dto = UpdateDto(value)
        return repository.messageApi.updateMessage(conversationId, messageId, timestamp, version, dto)
    }
}
