package app.chat3

import androidx.compose.runtime.MutableState
import app.chat.Message2
import kotlin.jvm.internal.Ref

/**
 * A long click on a message: its text is kept in [lastLongClickedMessageText] (what the sheet's
 * copy action copies) and its action sheet opens through [sendMessageBottomSheetState]. The sheet
 * needs nothing of [viewModel] or of the multi-button's [messageTextState], which the chat's
 * message area hands over with them.
 */
internal class SheetLongClickHandler(
    viewModel: ChatViewModel,
    messageTextState: MutableState<String?>,
    private val lastLongClickedMessageText: Ref.ObjectRef<String>,
    private val sendMessageBottomSheetState: MutableState<SendMessageBottomSheetState?>,
) : (Message2) -> Unit {
    override fun invoke(message: Message2) {
        lastLongClickedMessageText.element = message.text
        sendMessageBottomSheetState.value = SendMessageBottomSheetState(message)
    }
}
