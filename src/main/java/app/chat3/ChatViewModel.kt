/*
 * Keeps the state of one conversation's chat screen and turns user wishes into sends, file
 * downloads, scroll effects and status updates. The store behind getClient starts with an empty
 * message map and no loading, and intents change it through exec and postSideEffect. handleWish is
 * the entry point: it routes each wish, mostly through runSuspendWithCallback, to sendMessage, a
 * download flow or a side effect. sendMessage shows a Sending copy, waits on the network call held
 * in sendJob, then writes back a Sent copy from the server or a Fail copy and posts a notice.
 * resolveAttachments links attachments to files already in the interactor's cache.
 */
package app.chat3

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.Attachment
import app.chat.Message2
import app.chat.SendState
import app.model3.FileDownloadSuccess as FileDownload
import app.model3.FileDownloadDefaults as NoFileDownload
import app.chat.util.ChatWish
import app.chat3.FileEvent as OpenFileEffect
import app.chat3.TextNotice as ShowMessageEffect
import app.compose.UnreadCountNotifier
import app.logging.logError
import app.logging.logDebug as logMessage
import app.messages.MessageInteractor
import app.protocol.ConnectionState
import contact.ContactInteractor
import conversation.ConversationInteractor
import network.result.Failure as LoadFailure
import network.result.LoadResult
import network.result.LoadSuccess
import network.result.ServerResponseResult as ServerFailure
import app.flow.ClientHolder
import app.velvevio.SwappableContainer
import permission.PermissionViewModel
import app.tags.Tagged
import app.mvi.IntentSyntax
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ChatViewModel(
    conversationId: Long,
    messageInteractor: MessageInteractor,
    conversationInteractor: ConversationInteractor,
    inboxIdentifier: String,
    convUuid: String,
    contactInteractor: ContactInteractor,
    preferences: UnreadCountNotifier?,
    isReadOnly: Boolean,
) : ViewModel(), ClientHolder, Tagged {
    /**
     * Holds the send that sendMessage is waiting on. Only sendMessage sets it, and it goes back to
     * null after the result has been handled.
     */
    var sendJob: Deferred<LoadResult>? = null
    private val isReadOnly: Boolean = isReadOnly
    internal val inboxIdentifier: String = inboxIdentifier
    internal var conversationId: Long = conversationId
    var conversationUuid: String = convUuid
    internal val messageInteractor: MessageInteractor = messageInteractor
    internal val contactInteractor: ContactInteractor = contactInteractor
    internal val conversationInteractor: ConversationInteractor = conversationInteractor
    internal val preferences: UnreadCountNotifier? = preferences

    /**
     * The initial state has no messages, neither loading flag set, an open connection, no
     * selection or open menus, and pagination allowed. The view model itself goes into
     * LoadChatsEffect.
     */
    private val chatStore = createViewModelStateStore(
        ChatState(
            messages = mutableStateMapOf(),
            loadingState = LoadingState(false, false),
            isAgentTyping = false,
            webSocketEvent = ConnectionState.stateOpen,
            selectedMessageForActions = null,
            showFileSelector = false,
            showErrorMessageLongClickActions = false,
            showPendingMessageLongClickActions = false,
            clientRateState = ClientRateState(),
            enableUnreadMessages = false,
            canPaginate = true,
            isNewPageLoading = false,
            contact = null,
            showMessageLongClickActions = false,
            null,
        ),
        LoadChatsEffect(this)
    )
    /**
     * Exposes the store through ClientHolder so that intents and the UI act on this one state
     * container.
     */
    override fun getClient(): SwappableContainer<ChatState, Any> = chatStore

    override fun getTag(): String = "Bridatec.ChatViewModel"

    internal val pendingEvents = PermissionViewModel()

    /**
     * Passes the before cursor as chatToken with lastSeenSequenceId fixed at -1L. The response is
     * then handed to handleFetchedMessages on the Default dispatcher.
     */
    suspend fun fetchMessages(before: String) {
        val response = messageInteractor.fetchMessages(
            inboxId = inboxIdentifier,
            chatToken = before,
            conversationId = conversationId,
            lastSeenSequenceId = -1L
        )
        withContext(Dispatchers.Default) {
            handleFetchedMessages(response)
        }
    }

    private fun handleFetchedMessages(response: LoadResult) {
        when (response) {
            is LoadSuccess<*> -> Unit
            is LoadFailure -> Unit
            else -> Unit
        }
    }

    internal suspend fun sendMessage(
        store: ChatStore,
        chatClientToken: Long,
        reqId: String,
        yourMessage: Message2
    ) {
        // The network call starts before the local copy is marked Sending, so the request runs
        // while the UI updates.
        sendJob = viewModelScope.async {
            messageInteractor.sendMessage(inboxIdentifier, reqId, chatClientToken, yourMessage)
        }

        val sendingMessage = yourMessage.copy(
            messageStatus = SendState.Sending
        )
        updateMessage(store, sendingMessage)

        // A result that matches none of the three types leaves the message in the Sending state.
        when (val result = sendJob?.await()) {
            is LoadSuccess<*> -> {
                // The server's copy replaces the pending message
                val sentMessage = (result.value as Message2).copy(
                    messageStatus = SendState.Sent
                )
                // The message is looked up by the original yourMessage and not by sendingMessage,
                // and the server's copy takes its place.
                store.exec { state -> state.replaceMessage(yourMessage, sentMessage) }
            }

            is LoadFailure -> {
                logError(result.exception, "Ошибка при отправке сообщения")
                val failedMessage = yourMessage.copy(
                    messageStatus = SendState.Fail
                )
                updateMessage(store, failedMessage)
                // Uses the exception's message when it has one and otherwise falls back to the
                // fixed text.
                store.postSideEffect(ErrorNotice(result.exception.message ?: "Ошибка при отправке сообщения"))
            }

            is ServerFailure -> {
                val failedMessage = yourMessage.copy(
                    messageStatus = SendState.Fail
                )
                updateMessage(store, failedMessage)
                logMessage(
                    "Ошибка при отправке сообщения\n\n" +
                        result.code + ": " + result.response.message()
                )
                // 413: the attachment is over the upload size limit
                if (result.code == 413) {
                    // The failed message is taken out of the list instead of being left marked
                    // Fail, and a size notice is shown in its place.
                    runSuspendWithCallback { removeMessage(failedMessage) }
                    store.postSideEffect(
                        ShowMessageEffect("Максимальный размер файла для загрузки — 70 мегабайт")
                    )
                } else {
                    store.postSideEffect(ShowMessageEffect("Ошибка при отправке сообщения"))
                }
            }

            else -> Unit
        }
        sendJob = null
    }

    /**
     * A wish either runs inside runSuspendWithCallback or, for attachment opens and downloads,
     * acts directly.
     */
    fun handleWish(wish: ChatWish) {
        when (wish) {
            is ChatWish.SendTextEvent -> runSuspendWithCallback {
                sendNewMessage(wish.text, emptyList())
            }

            is RateEvent -> runSuspendWithCallback {
                handleRatingEvent(wish.message, wish.rate)
            }

            is AttachmentEvent -> {
                // The safe cast means a file opens only if the attachment already holds a finished
                // download. In every other case nothing happens.
                val download = wish.attachment.fileDownload as? FileDownload
                download?.file?.let { sendSideEffect(OpenFileEffect(it)) }
            }

            is ChatWish.ChatScrolled -> runSuspendWithCallback { loadOlderMessages() }

            is ChatWish.FileDownloadEvent -> {
                val attachment = wish.attachment
                val fileUrl = attachment.dataUrl ?: ""
                // The download flow runs upstream on IO, and each state is passed with the message
                // and attachment to onDownloadUpdate. Collection lives in viewModelScope, so it
                // stops when the view model is cleared.
                messageInteractor.downloadFile(fileUrl)
                    .flowOn(Dispatchers.IO)
                    .onEach { state -> onDownloadUpdate(wish.message, attachment, state) }
                    .launchIn(viewModelScope)
            }

            is AttachmentPickedEvent -> {
                // A picked attachment is sent alone as a new message with empty text.
                val attachments = listOf(wish.attachment)
                runSuspendWithCallback {
                    sendNewMessage("", attachments)
                }
            }

            is ChatWish.ScrollToBottomEffect -> runSuspendWithCallback {
                postSideEffect(LoadChatsEffect.CollectLatest(isBottom = true))
            }

            is ChatWish.ScrollToTopEffect -> runSuspendWithCallback {
                postSideEffect(LoadChatsEffect.ResetState())
            }

            is MessageFailedEvent -> runSuspendWithCallback {
                // Resends the failed message through sendMessage, using the same Sending, Sent and
                // Fail handling as a first send.
                sendMessage(this, conversationId, conversationUuid, wish.message)
            }

            is ChatWish.TrackEvent -> runSuspendWithCallback {
                postSideEffect(TrackEffect(wish))
            }

            is ChatWish.TabSelected -> runSuspendWithCallback {
                onTabSelected(wish)
            }

            is ChatWish.ReplyEvent -> runSuspendWithCallback {
                startReply(wish.message)
            }

            is ChatWish.MessageStatusEvent -> runSuspendWithCallback {
                updateMessageStatus(wish.status, wish.messageId)
            }
        }
    }

    /**
     * The same message is passed as both the one to find and its replacement. The stored entry
     * that replaceMessage matches is overwritten with this copy, for example its new status.
     */
    suspend fun updateMessage(
        container: ChatStore,
        message: Message2
    ) {
        container.exec { state -> state.replaceMessage(message, message) }
    }

    /** [updateMessage] for an intent that holds the container's syntax itself. */
    suspend fun updateMessage(store: IntentSyntax, message: Message2) {
        // Wraps the intent's syntax, cast to SimpleSyntax<ChatState, Any>, in a ChatStore tied to
        // this view model before delegating.
        @Suppress("UNCHECKED_CAST")
        updateMessage(ChatStore(store as SimpleSyntax<ChatState, Any>, this), message)
    }

    /**
     * Points every attachment that has a URL at its cached file, if one exists;
     * attachments without a URL are left out.
     */
    fun Message2.resolveAttachments(): Message2 {
        // Collects into a Compose snapshot list, which becomes the copy's attachment list.
        val toReturn = mutableStateListOf<Attachment>()
        this.attachments.forEach { att ->
            att.dataUrl?.let {
                val file = messageInteractor.getCachedFile(it)

                // On a cache hit the attachment gets FileDownload of the file, and on a miss it
                // gets NoFileDownload. For example, attachments with URLs a (cached), b (not
                // cached) and none come out as two entries, a with FileDownload and b with
                // NoFileDownload.
                val attachment: Attachment = if (null != file) {
                    att.copy(
                        fileDownload = FileDownload(file)
                    )
                } else {
                    att.copy(
                        fileDownload = NoFileDownload
                    )
                }
                toReturn.add(attachment)
            }
        }
        // The receiver is left unchanged and a copy is returned with only the attachments
        // replaced.
        return this.copy(attachments = toReturn)
    }

}
