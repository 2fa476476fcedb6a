package app.chat.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.Attachment
import app.chat.Message2
import app.compose.bridge.ChatItemContent
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme2.BridatecTheme

/**
 * A message from the support, as the first commit's [ChatItemContent] draws it: the sender's
 * avatar and name, its text as markdown, which a long press hands to [onLongClick], and its
 * attachments, which a tap hands to [onAttachmentClick].
 */
@Composable
fun IncomingMessageContent(
    message: Message2,
    onAttachmentClick: (Message2, Attachment) -> Unit,
    onLongClick: (Message2) -> Unit,
    modifier: Modifier,
) {
    val haptics = LocalHapticFeedback.current
    val keyboardController = LocalSoftwareKeyboardController.current
    ConstraintLayout(modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        ChatItemContent(this, {}, message, haptics, keyboardController, onLongClick, 0, onAttachmentClick)
    }
}

/**
 * The user's own message: its text, which a long press hands to [onLongClick]. No multi-button
 * and no attachment links are drawn, so [onMultiButtonClick] and [onAttachmentClick] are taken and not
 * called.
 */
@Composable
fun MessageContent(
    message: Message2,
    onMultiButtonClick: (Message2) -> Unit,
    onAttachmentClick: (Message2, Attachment) -> Unit,
    onLongClick: (Message2) -> Unit,
    modifier: Modifier,
) {
    MessageText(message, onLongClick, modifier)
}

/** The notice that the support opened a ticket: its [text], centred. */
@Composable
fun TicketContent(text: String) {
    Text(
        text = text,
        color = BridatecTheme.colors.secondaryText,
        style = BridatecTheme.typography.textSm,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
    )
}

/** A message's text; a file sent without text shows by its name. */
@Composable
private fun MessageText(message: Message2, onLongClick: (Message2) -> Unit, modifier: Modifier) {
    Text(
        text = message.text.ifEmpty { message.attachments.joinToString { it.name } },
        color = BridatecTheme.colors.primaryText,
        style = BridatecTheme.typography.textMd,
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(message) { detectTapGestures(onLongPress = { onLongClick(message) }) }
            .padding(vertical = 6.dp),
    )
}
