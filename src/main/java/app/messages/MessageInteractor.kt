package app.messages

import app.chat.Digit
import app.chat.Message2
import app.model3.ErrorEvent
import app.model3.FileDownload
import app.model3.FileDownloadSuccess
import app.model3.Progress
import app.protocol.ChatMessageItem
import app.protocol.ClientCommand
import chat.ChatDtoMappings
import chat.ChatImpl
import chat.ConversationDetailLambda
import chat.DtoMapper
import chat.FetchMessagesLambda
import chat.MessageRepository
import chat.SendAttachmentsLambda
import chat.SubmitRateLambda
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import network.result.LoadResult
import okhttp3.OkHttpClient
import okhttp3.Request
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
     * The messages the chat socket reports created or updated in the contact's conversations,
     * as [Message2]; events without text or attachments (typing marks, status) are left out.
     */
    val messageFlow: Flow<Message2>
        get() = chat.events
            .filterIsInstance<ChatMessageItem>()
            .filter { !it.data.content.isNullOrEmpty() || it.attachments.isNotEmpty() }
            .map(ChatDtoMappings::toMessageEntity)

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

    /** The attachment at [url] as downloaded before into the app's cache, or null. */
    fun getCachedFile(url: String): File? = cacheFileOf(url).takeIf { it.isFile }

    /**
     * Downloads the attachment at [url] into the app's cache: its [Progress] in percent while the
     * size is known, then [FileDownloadSuccess] with the file, or [ErrorEvent] when it failed.
     */
    fun downloadFile(url: String): Flow<FileDownload> = flow {
        val target = cacheFileOf(url)
        val partial = File(target.path + ".part")
        try {
            downloadClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("No body for $url")
                val total = body.contentLength()
                partial.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var done = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) emit(Progress(done * 100f / total))
                        }
                    }
                }
            }
            if (!partial.renameTo(target)) throw IOException("Cannot keep $target")
            emit(FileDownloadSuccess(target))
        } catch (e: IOException) {
            partial.delete()
            emit(ErrorEvent(e))
        }
    }

    /** Where the attachment at [url] is kept: its file name, after a hash of the whole address. */
    private fun cacheFileOf(url: String): File {
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "file" }
        return File(File(messageRepository.context.cacheDir, "chat_files"), "${url.hashCode().toUInt()}_$name")
    }

    private val downloadClient by lazy { OkHttpClient() }
}
