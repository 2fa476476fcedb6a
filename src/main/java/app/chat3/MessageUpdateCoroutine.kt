/*
 * Sends an edited copy of one message, with echoId set to the given text, to the server and puts
 * the result into the chat state. The inbox and conversation come from the view model, and the
 * contact's sourceId comes from the store's current state. On success, the original message is
 * replaced by the returned one marked Sent. A Failure goes to reportError, a server response is
 * shown with its code and error, and LoadEmpty is ignored.
 */
package app.chat3

import app.chat.Message2 as Message
import app.chat.SendState
import network.result.Failure
import network.result.LoadEmpty
import network.result.LoadSuccess
import network.result.ServerResponseResult
import app.mvi.IntentSyntax as ChatStore

class MessageUpdateCoroutine(
    private val message: Message,
    private val text: String,
    private val viewModel: ChatViewModel
) : suspend (ChatStore) -> Unit {
    override suspend fun invoke(reducer: ChatStore) {
        val messageUpdated = message.copy(echoId = text)
        val messageResult = viewModel.messageInteractor.updateMessage(
            inboxIdentifier = viewModel.inboxIdentifier,
            sourceId = reducer.getState().contact?.sourceId.orEmpty(),
            conversationId = viewModel.conversationId,
            message = messageUpdated,
        )

        when (messageResult) {
            is LoadSuccess -> {
                val messageNew = messageResult.value.copy(messageStatus = SendState.Sent)
                // The unedited message is passed in as the one to replace, not messageUpdated.
                viewModel.replaceMessage(reducer, message, messageNew)
            }

            is Failure -> {
                viewModel.reportError(
                    messageResult.exception,
                    "Ошибка при обновлении сообщения"
                )
            }

            is ServerResponseResult -> {
                // For example, code 400 with the error "bad" produces text that ends in "400:bad".
                val errorMessage = "Ошибка при обновлении сообщения\n\n" +
                        "${messageResult.code}:${messageResult.response.error.message}"
                viewModel.showMessage(errorMessage)
            }

            LoadEmpty,
                -> {
            }
        }
    }
}
