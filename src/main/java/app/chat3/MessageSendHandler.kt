/*
 * Suspending wrapper that passes each message, with its fixed store, to the view model's
 * updateMessage.
 */
package app.chat3

import app.chat.Message2

class MessageSendHandler(
    private val viewModel: ChatViewModel, private val store: ChatStore
) {
    suspend operator fun invoke(message: Message2) {
        viewModel.updateMessage(store, message)
    }
}
