package app.chat3

import app.chat.BridatecApp
import app.chat.ContactViewObject
import app.chat.Message2
import app.logging.logError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.result.Failure
import network.result.LoadSuccess
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * The chat screen's first intent: loads the chat's contact (the user the chat module signed in),
 * starts taking the messages the chat's socket reports for the contact ([ChatStateCollector]) and,
 * when the chat has a conversation already, loads its newest page of messages.
 */
class LoadChatsEffect(
    private val viewModel: ChatViewModel,
) : suspend (SimpleSyntax<ChatState, Any>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<ChatState, Any>) {
        val store = ChatStore(syntax, viewModel)
        store.exec { it.copy(loadingState = it.loadingState.copy(isFirstLoad = true)) }
        val chatContact = (BridatecApp.instance ?: throw Exception("Not initialized")).contact
        val loaded = withContext(Dispatchers.IO) { viewModel.contactInteractor.loadContact(chatContact) }
        if (loaded is Failure) viewModel.logError(loaded.exception, "Ошибка при запросе контакта")
        val contact = (loaded as? LoadSuccess<*>)?.value as? ContactViewObject
        store.exec { it.copy(contact = contact) }
        if (contact != null) {
            // From here on, what the chat's socket reports comes into the list; the socket is then
            // subscribed to the contact's channel.
            viewModel.viewModelScope.launch { ChatStateCollector(viewModel)(syntax) }
            contact.pubsToken?.let(viewModel.messageInteractor::reconnect)
        }
        if (contact != null && viewModel.conversationId != -1L) {
            val page = withContext(Dispatchers.IO) {
                viewModel.messageInteractor.fetchMessages(
                    viewModel.inboxIdentifier,
                    contact.sourceId ?: "",
                    viewModel.conversationId,
                    -1L,
                )
            }
            @Suppress("UNCHECKED_CAST")
            when (page) {
                is LoadSuccess<*> -> store.exec { it.addMessages(page.value as List<Message2>) }
                is Failure -> viewModel.logError(page.exception, "Ошибка при загрузке сообщений")
                else -> viewModel.logError("Ошибка при загрузке сообщений")
            }
        }
        store.exec { it.copy(loadingState = it.loadingState.copy(isFirstLoad = false)) }
        store.postSideEffect(CollectLatest(isBottom = true))
    }

    /** The list is to show its newest messages ([isBottom]) or to keep its place. */
    class CollectLatest(val isBottom: Boolean)

    /** The list is to go back to its start. */
    class ResetState

}
