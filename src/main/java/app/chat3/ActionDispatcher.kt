/*
 * Wraps each UI callback (a user action, a message or a picked source) in its matching wish event
 * and hands it straight to ChatViewModel.handleWish, one wish per call.
 */
package app.chat3

import app.chat.Message2
import app.chat.ui.ChatSource
import app.chat.ui.ChatUserAction

/**
 * Forwards UI callbacks to [ChatViewModel] as wishes.
 */
class ActionDispatcher(
    private val viewModel: ChatViewModel
) {
    fun dispatchAction(action: ChatUserAction) {
        viewModel.handleWish(ActionEvent(action))
    }

    fun dispatchMessage(message: Message2) {
        viewModel.handleWish(MessageEvent(message))
    }

    fun dispatchSource(source: ChatSource) {
        viewModel.handleWish(SourcePickedEvent(source))
    }
}
