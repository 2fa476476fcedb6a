/*
 * Converts DTOs from the chat API into app models, and each DtoMapper instance picks its
 * conversion from its type code. The companion object's constants name the codes, and invoke casts
 * its argument to the DTO type that the code expects.
 */
package chat

import chat.ChatDtoMappings as ChatUtils
import ru.selnotix.library.data.model.dto.contact.ContactResponse
import ru.selnotix.library.data.model.dto.conversation.ConversationDto
import ru.selnotix.library.data.model.dto.message.MessageDto
import chat.ChatDtoMappings as ChatHelpers

class DtoMapper(private val type: Int) : Function1<Any?, Any?> {

    /**
     * Type 2 maps each element as a conversation, and every other type maps elements as messages,
     * so MESSAGES (4) on a list of three MessageDto gives three message entities.
     */
    fun mapList(list: List<*>): List<Any?> = when (type) {
        2 -> list.map { ChatUtils.toChatConversation(it as ConversationDto) }
        else -> list.map { ChatHelpers.toMessageEntity(it as MessageDto) }
    }

    /**
     * A wrong argument type throws ClassCastException. Codes 0 and 1 map the same way, 6 and 7
     * discard the input, and 8 or any unknown code maps a single message.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> ChatUtils.toContact(p1 as ContactResponse)
        1 -> ChatUtils.toContact(p1 as ContactResponse)
        2 -> mapList(p1 as List<*>)
        3 -> ChatUtils.toChatConversation(p1 as ConversationDto)
        4 -> mapList(p1 as List<*>)
        5 -> ChatHelpers.toMessageEntity(p1 as MessageDto)
        6 -> Unit
        7 -> Unit
        else -> ChatHelpers.toMessageEntity(p1 as MessageDto)
    }

    companion object {
        val FETCHED_CONTACT = DtoMapper(0)
        val UPDATED_CONTACT = DtoMapper(1)
        val CONVERSATIONS = DtoMapper(2)
        val CONVERSATION = DtoMapper(3)
        val MESSAGES = DtoMapper(4)
        val MESSAGE = DtoMapper(5)
        val UNIT_TO_UNIT = DtoMapper(6)
        val VOID_TO_UNIT = DtoMapper(7)
        val SENT_MESSAGE = DtoMapper(8)
    }
}
