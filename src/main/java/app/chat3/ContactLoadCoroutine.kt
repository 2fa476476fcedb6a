/*
 * Loads the current contact for the chat screen and then either marks the conversation as new or
 * starts status updates and the message fetch. Each state change is a copy lambda passed to b.K
 * together with the store. A Failure is reported through the view model. When b.z returns null for
 * the result, a lambda clearing isLoading is passed and the run stops.
 */
package app.chat3

import app.chat.BridatecApp as ChatClient
import com.bumptech.glide.b
import network.result.Failure
import network.result.LoadEmpty
import network.result.LoadSuccess
import network.result.ServerResponseResult
import app.mvi.IntentSyntax as ChatStore

class ContactLoadCoroutine(
    private val chatViewModel: ChatViewModel
) : suspend (ChatStore) -> Unit {
    override suspend fun invoke(reducer: ChatStore) {
        b.K(reducer) { state.copy(isLoading = true) }

        val contactInteractor = chatViewModel.contactInteractor

        // Throws if ChatClient.instance is null, so the client must be set up before this is
        // invoked.
        val contact = (ChatClient.instance ?: throw Exception("Not initialized")).currentContact

        val contactResult = contactInteractor.loadContact(contact)

        // Only Failure is acted on here; every other result goes on to the b.z check below.
        when (contactResult) {
            LoadEmpty -> Unit

            is Failure -> {
                chatViewModel.reportError(
                    contactResult.exception,
                    "Ошибка при получении контакта"
                )
            }

            is LoadSuccess -> {}

            is ServerResponseResult -> {}
        }

        val contactLoaded = b.z(contactResult) ?: run {
            b.K(reducer) { state.copy(isLoading = false) }
            return
        }
        b.K(reducer) { state.copy(contact = contactLoaded) }

        // Если есть conversation_id - загружаем сообщения
        if (chatViewModel.conversationId == -1L) {
            // A conversationId of -1 means there is no conversation yet, so neither status updates
            // nor the message fetch start.
            b.K(reducer) { state.copy(isNewConversation = true) }
            return
        }

        b.K(reducer) { state.copy(isNewConversation = false) }
        val id = chatViewModel.conversationId
        // This value is read back from the store's state, while the fetch below uses
        // contactLoaded.sourceId.
        val sourceId = reducer.getState().contact?.sourceId.orEmpty()

        b.B(
            chatViewModel,
            StatusUpdateCoroutine(
                viewModel = chatViewModel,
                contactId = sourceId,
                conversationId = id,
            )
        )

        val deviceId = contactLoaded.sourceId.orEmpty()
        chatViewModel.fetchMessages(deviceId)
    }
}
