package app.callbacks

import androidx.compose.runtime.MutableState
import app.chat.util.ChatWish
import app.chat3.ChatViewModel
import kotlin.jvm.internal.Ref

/**
 * The chat's message field's send (kind 11): the text typed goes to [viewModel] as a new message.
 * The field's message ref and enabled flag are taken as the field hands them; the written chat
 * edits no message, so none is held in the ref and every text goes out as a new one.
 */
class InputCallback(
    message: Ref.ObjectRef<String>,
    private val viewModel: ChatViewModel,
    enabled: MutableState<Boolean>,
    kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleWish(ChatWish.SendTextEvent(text))
    }
}
