package app.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.chat.ui.ChatInputLambdas

/**
 * The chat's input row: the clip button sets [state] to ask for the file-source sheet, the message
 * field starts from [text] and takes input while [enabled], and the send button hands the typed
 * text (trimmed, when not blank) to [onTextChanged] and empties the field; a long click on the send
 * button calls [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatInputField(
    text: String,
    state: MutableState<Boolean>,
    enabled: Boolean,
    onLongClick: () -> Unit,
    onTextChanged: (String) -> Unit,
) {
    var input by rememberSaveable(text) { mutableStateOf(text) }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { state.value = true }, content = ChatInputLambdas.attachFileIcon)
        TextField(
            value = input,
            onValueChange = { input = it },
            enabled = enabled,
            placeholder = ChatInputLambdas.sendMessageLabel,
            modifier = Modifier.weight(1f),
        )
        Box(
            Modifier.size(48.dp).combinedClickable(
                enabled = enabled,
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = {
                    if (input.isNotBlank()) {
                        onTextChanged(input.trim())
                        input = ""
                    }
                },
            ),
            contentAlignment = Alignment.Center,
            content = { ChatInputLambdas.sendButtonImage() },
        )
    }
}
