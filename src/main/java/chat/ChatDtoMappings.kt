package chat

import app.chat.Attachment
import app.chat.ContactViewObject
import app.chat.CsatRating
import app.chat.Message2
import app.chat.MessageType
import app.chat.PendingMessage
import app.chat.SendState
import app.protocol.ChatMessageItem
import app.protocol.EntityType
import fieldpair.FieldName
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import ru.selnotix.library.data.model.dto.chat.SenderDto
import ru.selnotix.library.data.model.dto.contact.ContactResponse
import ru.selnotix.library.data.model.dto.conversation.AttachmentDto
import ru.selnotix.library.data.model.dto.conversation.ConversationDto
import ru.selnotix.library.data.model.dto.conversation.ConversationMessageDto
import ru.selnotix.library.data.model.dto.message.MessageDto

/**
 * The chat server's DTOs as the chat's models: a message as [Message2], a conversation as a
 * [PendingMessage] (its last message and its count of unread replies), a contact as
 * [ContactViewObject]. Times come in seconds; a missing one falls back to now.
 */
object ChatDtoMappings {

    /** The content type of a satisfaction survey. */
    private const val CSAT_CONTENT = "input_csat"

    /**
     * A missing id becomes 0 and missing content "". The contact's own messages go out
     * ([MessageType.Outcoming]), a survey is [MessageType.Rate], the rest come in. Every message
     * read from the server is [SendState.Sent].
     */
    @JvmStatic
    fun toMessageEntity(dto: MessageDto): Message2 {
        val isContact = dto.sender?.type == EntityType.Contact
        val date = date(dto.createdAt)
        return Message2(
            id = dto.id ?: 0L,
            text = dto.content ?: "",
            date = date,
            isCurrentUser = isContact,
            sender = dto.sender?.let(::toSender),
            attachments = dto.attachments?.map(::toAttachment) ?: emptyList(),
            messageType = messageType(dto.contentType, isContact),
            csat = (dto.csat?.rating ?: dto.contentAttributes?.submittedValues?.csatSurvey?.rating)?.let(::CsatRating),
            messageStatus = SendState.Sent,
        )
    }

    /**
     * The conversation's id and uuid with its last message (null in a new conversation) and the
     * count of replies the contact has not seen.
     */
    @JvmStatic
    fun toChatConversation(dto: ConversationDto): PendingMessage =
        PendingMessage(dto.id, dto.messages.lastOrNull()?.let(::toMessageEntity), dto.unreadClientMessages, dto.uuid.orEmpty())

    @JvmStatic
    fun toMessageEntity(dto: ConversationMessageDto): Message2 {
        val isContact = dto.sender?.type == EntityType.Contact
        return Message2(
            id = dto.id,
            text = dto.content ?: "",
            date = date(dto.createdAt),
            isCurrentUser = isContact,
            sender = dto.sender?.let(::toSender),
            attachments = listOfNotNull(dto.attachment?.let(::toAttachment)),
            messageType = messageType(dto.contentType, isContact),
            csat = dto.contentAttributes?.submittedValues?.csatSurvey?.rating?.let(::CsatRating),
            messageStatus = SendState.Sent,
        )
    }

    /**
     * A message the chat socket reports (created or updated) as [Message2], as the page mapping
     * does; the event stays with it. A message without the sender's echo id gets a fresh one.
     */
    @JvmStatic
    fun toMessageEntity(item: ChatMessageItem): Message2 {
        val data = item.data
        val isContact = data.sender?.type == EntityType.Contact
        val date = date(data.createdAt)
        return Message2(
            id = data.id ?: 0L,
            text = data.content ?: "",
            echoId = data.echoId ?: UUID.randomUUID().toString(),
            date = date,
            isCurrentUser = isContact,
            sender = data.sender?.let(::toSender),
            event = item.messageEvent,
            attachments = item.attachments,
            messageType = messageType(data.contentType, isContact),
            csat = data.contentAttributes?.submittedValues?.csatSurvey?.rating?.let(::CsatRating),
            messageStatus = SendState.Sent,
        )
    }

    /** Fields the server leaves out (phone, avatar, identity hash) stay empty. */
    @JvmStatic
    fun toContact(dto: ContactResponse): ContactViewObject = ContactViewObject(
        id = dto.id.orEmpty(),
        idHash = null,
        name = dto.name.orEmpty(),
        email = dto.email.orEmpty(),
        phoneNumber = "",
        avatarUrl = null,
        pubsToken = dto.pubsubToken,
        sourceId = dto.sourceId,
        customAttributes = null,
    )

    private fun date(seconds: Long?): Date = seconds?.let { Date(TimeUnit.SECONDS.toMillis(it)) } ?: Date()

    private fun messageType(contentType: String?, isContact: Boolean): MessageType = when {
        contentType == CSAT_CONTENT -> MessageType.Rate
        isContact -> MessageType.Outcoming
        else -> MessageType.Incoming
    }

    /** The sender's name ("" when missing) and avatar URL. */
    private fun toSender(dto: SenderDto): FieldName = FieldName().apply {
        name = dto.name ?: ""
        field = dto.avatarUrl
    }

    @JvmStatic
    fun toAttachment(dto: AttachmentDto): Attachment = Attachment(
        id = dto.id,
        messageId = dto.messageId,
        fileType = dto.fileType,
        accountId = dto.accountId,
        extension = dto.extension,
        dataUrl = dto.dataUrl,
        thumbUrl = dto.thumbUrl,
        fileSize = dto.fileSize,
    )
}

/** This attachment as the chat's [Attachment]; see [ChatDtoMappings.toAttachment]. */
fun AttachmentDto.toAttachment(): Attachment = ChatDtoMappings.toAttachment(this)
