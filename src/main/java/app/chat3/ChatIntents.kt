package app.chat3

import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat.MessageType
import app.chat.PendingMessage
import app.chat.SendState
import app.chat.util.ChatWish
import app.logging.logError
import app.model3.FileDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.result.Failure
import network.result.LoadSuccess

/**
 * Sends [text] with [attachments] as the contact's new message. The chat's conversation is
 * created first when it has none yet (id -1); without a contact nothing is sent.
 */
suspend fun ChatStore.sendNewMessage(text: String, attachments: List<Attachment>) {
    val contact = state.contact
    if (contact == null) {
        viewModel.logError("Сообщение не отправлено: контакт не загружен")
        return
    }
    val sourceId = contact.sourceId ?: ""
    if (viewModel.conversationId == -1L) {
        val created = withContext(Dispatchers.IO) { viewModel.conversationInteractor.createConversation(sourceId) }
        val conversation = (created as? LoadSuccess<*>)?.value as? PendingMessage
        if (conversation == null) {
            viewModel.logError((created as? Failure)?.exception, "Ошибка при создании новой переписки")
            postSideEffect(TextNotice("Ошибка при отправке сообщения"))
            return
        }
        viewModel.conversationId = conversation.id
        viewModel.conversationUuid = conversation.uuid
    }
    val message = Message2(
        id = 0L,
        text = text,
        isCurrentUser = true,
        attachments = attachments,
        messageType = MessageType.Outcoming,
        messageStatus = SendState.Sending,
    )
    viewModel.sendMessage(this, viewModel.conversationId, sourceId, message)
}

/**
 * Loads the page of messages before the oldest one shown. Nothing is asked while a page loads,
 * once a page came back empty (the history's start), or before the first page is shown.
 */
suspend fun ChatStore.loadOlderMessages() {
    if (!state.canPaginate || state.isNewPageLoading) return
    val contact = state.contact ?: return
    val oldest = state.messages.values.flatten().filter { it.id > 0L }.minByOrNull { it.id } ?: return
    exec { it.copy(isNewPageLoading = true) }
    val result = withContext(Dispatchers.IO) {
        viewModel.messageInteractor.fetchMessages(
            viewModel.inboxIdentifier,
            contact.sourceId ?: "",
            viewModel.conversationId,
            oldest.id,
        )
    }
    if (result is LoadSuccess<*>) {
        @Suppress("UNCHECKED_CAST")
        val page = result.value as List<Message2>
        exec { it.addMessages(page).copy(canPaginate = page.isNotEmpty(), isNewPageLoading = false) }
    } else {
        viewModel.logError((result as? Failure)?.exception, "Ошибка пагинации")
        exec { it.copy(isNewPageLoading = false) }
    }
}

/**
 * Answers the survey [message] with [rate]; the rating's state shows it loading, then completed
 * or failed.
 */
suspend fun ChatStore.handleRatingEvent(message: Message2, rate: Digit) {
    exec {
        it.copy(
            clientRateState = it.clientRateState.copy(
                selectedRateMessageId = message.id,
                selectedRate = rate,
                isLoading = true,
                isError = false,
            )
        )
    }
    val result = withContext(Dispatchers.IO) {
        viewModel.messageInteractor.sendRate(rate, viewModel.conversationUuid, message.id)
    }
    if (result is LoadSuccess<*>) {
        exec { it.copy(clientRateState = it.clientRateState.copy(isLoading = false, rateCompleted = true)) }
    } else {
        viewModel.logError((result as? Failure)?.exception, "Ошибка при отправке оценки клиента")
        exec { it.copy(clientRateState = it.clientRateState.copy(isLoading = false, isError = true)) }
    }
}

/** [attachment] of [message] takes the download state [download] on the screen. */
fun ChatViewModel.onDownloadUpdate(message: Message2, attachment: Attachment, download: FileDownload) {
    val viewModel = this
    runSuspendWithCallback { processAttachmentsCoroutine(this, message, viewModel, attachment, download) }
}

/**
 * The chat came to the front: its unread marks go, and the server is told the contact has seen
 * the conversation; once it has, the app's unread count (the dashboard's chat badge) is 0.
 */
suspend fun ChatStore.onTabSelected(wish: ChatWish.TabSelected) {
    exec { it.copy(enableUnreadMessages = false) }
    val contact = state.contact ?: return
    withContext(Dispatchers.IO, RateRequest(viewModel, contact.sourceId ?: ""))
}

/** [message] becomes the one the user acts on (answers). */
fun ChatStore.startReply(message: Message2) {
    exec { it.copy(selectedMessage = message) }
}

/** The shown message [messageId] takes the send [status]. */
fun ChatStore.updateMessageStatus(status: SendState, messageId: Long) {
    exec { it.updateMessageStatus(status, messageId) }
}

/** Takes [message] off the screen. */
fun ChatStore.removeMessage(message: Message2) {
    exec { it.removeMessage(message) }
}
