/*
 * Renders the chat input field from the holder's text and the enabled state. A long click sends
 * IdleResult, and text changes go to an InputCallback that shares inputRef and enabledState.
 */
package app.chat3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.callbacks.InputCallback
import app.composables.ChatInputField
import app.holders.ConfigHolder

@Composable
fun ChatInputContent(
    textHolder: ConfigHolder,
    state: MutableState<Boolean>,
    enabledState: MutableState<Boolean>,
    viewModel: ChatViewModel,
    inputRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
) {
    // The holder value must be a String; any other type makes this cast throw.
    val text = textHolder.value as String
    val enabled = enabledState.value
    val onLongClick = remember { ChatEventCallback(viewModel, 0) }
    val onTextChanged = remember { InputCallback(inputRef, viewModel, enabledState, 11) }
    ChatInputField(
        text = text,
        state = state,
        enabled = enabled,
        onLongClick = onLongClick,
        onTextChanged = onTextChanged,
    )
}
