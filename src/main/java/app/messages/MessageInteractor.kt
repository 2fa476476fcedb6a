package app.messages

import app.chat.Digit
import app.chat.Message2
import app.protocol.ClientCommand
import chat.ChatImpl
import chat.ConversationDetailLambda
import chat.DtoMapper
import chat.FetchMessagesLambda
import chat.MessageRepository
import chat.SendAttachmentsLambda
import chat.SubmitRateLambda
import network.result.LoadResult
import ru.selnotix.library.data.model.dto.chat.ChatDto
import ru.selnotix.library.data.model.dto.chat.Identifier

/**
 * The chat's messages in one conversation: history, sending, read marks and the satisfaction
 * rating. Every call goes through [messageRepository], so a network error comes back as a
 * [LoadResult] rather than an exception. The chat component sets the repository before use.
 */
class MessageInteractor {

    lateinit var messageRepository: MessageRepository

    /** The chat's socket; its events are the live side of the conversation. */
    internal lateinit var chat: ChatImpl

    /**
     * Subscribes the chat socket to the contact's channel, [sessionId] being the contact's pubsub
     * token: from then on the server sends the contact's conversation events over it.
     */
    fun reconnect(sessionId: String) {
        chat.send(ChatDto(identifier = Identifier(pubsubToken = sessionId), command = ClientCommand.Subscribe))
    }

    /**
     * The newest page of the conversation's messages when [lastSeenSequenceId] is -1, else the
     * page before that message id; a success holds a list of [Message2], oldest first.
     */
    suspend fun fetchMessages(
        inboxId: String,
        chatToken: String,
        conversationId: Long,
        lastSeenSequenceId: Long,
    ): LoadResult = messageRepository.execute(
        FetchMessagesLambda(lastSeenSequenceId, messageRepository, inboxId, chatToken, conversationId),
        DtoMapper.MESSAGES,
    )

    /**
     * Sends [message]'s text and attachments (as one form) with its echo id into the
     * conversation; a success holds the server's copy as a [Message2].
     */
    suspend fun sendMessage(
        inboxIdentifier: String,
        contactIdentifier: String,
        conversationId: Long,
        message: Message2,
    ): LoadResult = messageRepository.execute(
        SendAttachmentsLambda(messageRepository, inboxIdentifier, contactIdentifier, conversationId, message),
        DtoMapper.SENT_MESSAGE,
    )

    /**
     * Marks every message of the conversation read by the contact; the server counts only
     * replies that came after as unread.
     */
    suspend fun updateLastSeen(
        inboxIdentifier: String,
        contactIdentifier: String,
        conversationId: Long,
    ): LoadResult = messageRepository.execute(
        ConversationDetailLambda(messageRepository, inboxIdentifier, contactIdentifier, conversationId),
        DtoMapper.VOID_TO_UNIT,
    )

    /** Answers the survey message [messageId] of the conversation [conversationUuid] with [rate]. */
    suspend fun sendRate(rate: Digit, conversationUuid: String, messageId: Long): LoadResult =
        messageRepository.execute(
            SubmitRateLambda(messageRepository, conversationUuid, messageId, rate),
            DtoMapper.UNIT_TO_UNIT,
        )
}
