package app.chat3

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chat.Message2
import app.chat.util.ChatWish

/**
 * A click on a message's multi-button: the keyboard is hidden and the message's text is sent as
 * the user's own message.
 */
internal class MultiButtonClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ChatViewModel,
) : (Message2) -> Unit {
    override fun invoke(message: Message2) {
        keyboardController?.hide()
        viewModel.handleWish(ChatWish.SendTextEvent(message.text))
    }
}
