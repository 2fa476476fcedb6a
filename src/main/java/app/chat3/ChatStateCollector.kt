/*
 * Sends each message from the view model's message interactor through a new MessageStatusUpdater
 * tied to the given store.
 */
package app.chat3

import app.mvi.IntentSyntax as ChatStore
import app.chat.util.collectAndDiscard
import app.chat.util.transformFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Collects incoming messages from the message interactor and updates
 * their status.
 */
class ChatStateCollector(
    private val viewModel: ChatViewModel
) {
    /**
     * flowOn(Dispatchers.Main) runs the upstream flow and each update on the main dispatcher; the
     * values that are collected are thrown away.
     */
    suspend operator fun invoke(store: ChatStore) {
        viewModel.messageInteractor.messageFlow.transformFlow { message ->
            MessageStatusUpdater(store, viewModel).update(message)
        }
            .flowOn(Dispatchers.Main)
            .collectAndDiscard()
    }
}
