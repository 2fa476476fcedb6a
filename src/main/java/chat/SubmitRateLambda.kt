/*
 * Wraps a rating in nested rate DTOs and submits it as a CSAT survey answer when invoked.
 */
package chat

import app.chat.Digit
import ru.selnotix.library.data.model.dto.message.ClientRate
import ru.selnotix.library.data.model.dto.message.ClientRateDto
import ru.selnotix.library.data.model.dto.message.ClientRateMessage
import ru.selnotix.library.data.model.dto.message.SubmittedValues

final class SubmitRateLambda(
    @JvmField val repository: MessageRepository,
    @JvmField val conversationId: String,
    @JvmField val messageId: Long,
    @JvmField val rate: Digit,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        // The digit's value goes into ClientRate with an empty string as its second argument, then
        // is wrapped by SubmittedValues, ClientRateMessage and ClientRateDto in turn.
        val dto = ClientRateDto(
            ClientRateMessage(
                SubmittedValues(
                    ClientRate(rate.value, "")
                )
            )
        )
        return repository.messageApi.submitCsatSurvey(conversationId, messageId, dto)
    }
}
