/*
 * Sends the state's pending message. If the view model has no conversation yet (id -1), it creates
 * one first. Before sending, it hands K a MultiFunction tagged 23 with the account and list, and
 * hands J a DELETE_ITEM_AT_LOT_RIGHT built from the message count. It stops early if there is no
 * contact or no pending message. Otherwise it passes MESSAGE_TO_SEND_SENT_REDUCER to K at the end.
 */
package app.chat3

import app.chat.ChatCreateResult
import app.chat2.ContactClearCoroutine
import app.dispatch.MultiFunction
import kotlinx.coroutines.withContext as withCoroutineContext
import com.bumptech.glide.J
import com.bumptech.glide.K
import com.bumptech.glide.z
import app.logging.logError
import app.logging.logDebug as logMessage
import network.result.Failure
import network.result.LoadResult
import app.mvi.IntentSyntax as ChatStore

suspend fun ChatStore.RefreshChatSuspend(
    accountId: String,
    articlesLot: List<*>,
    viewModel: ChatViewModel,
) {
    K(MultiFunction(23, accountId, articlesLot))
    J(DELETE_ITEM_AT_LOT_RIGHT((state as ChatState).countMessages()))
    val chatContact = (state as ChatState).contact ?: return
    val messageToSend = (state as ChatState).messageToSend
    if (messageToSend == null) {
        viewModel.logMessage("MessageToSend equals null")
        return
    }
    val sourceId = chatContact.sourceId ?: ""
    when (val conversationId = viewModel.conversationId) {
        // no conversation yet: create one before sending
        -1L -> {
            // Creation runs on the IO dispatcher. The new id and uuid are stored on the view model
            // before sending, so later calls take the else branch.
            val contact: LoadResult<ChatCreateResult> = withCoroutineContext(
                kotlinx.coroutines.Dispatchers.IO,
                ContactClearCoroutine(viewModel.conversationInteractor, sourceId, null),
            )
            if (contact is Failure) viewModel.logError(contact.exception, "Ошибка при создании новой переписки")
            contact.z()?.let { contactWrapper: ChatCreateResult ->
                viewModel.conversationId = contactWrapper.id
                viewModel.conversationUuid = contactWrapper.uuid
                viewModel.sendMessage(this, contactWrapper.id, sourceId, messageToSend)
            }
        }
        else -> viewModel.sendMessage(this, conversationId, sourceId, messageToSend)
    }

    K(MESSAGE_TO_SEND_SENT_REDUCER)
}
