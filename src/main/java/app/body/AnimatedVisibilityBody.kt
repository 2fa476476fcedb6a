package app.body

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Attachment
import app.chat.Message2
import app.model3.Progress
import app.theme2.BridatecTheme

/**
 * The attachments of [message], each by its file's name (with its download's progress while it
 * loads), and the message's time under them. A tap hands an attachment to [onAttachmentClick]
 * (which downloads it, or opens it once downloaded); a long press goes to [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimatedVisibilityBody(
    message: Message2,
    onAttachmentClick: (Attachment) -> Unit,
    onLongClick: () -> Unit,
) {
    Column {
        message.attachments.forEach { attachment ->
            Column(
                Modifier
                    .combinedClickable(onLongClick = onLongClick) { onAttachmentClick(attachment) }
                    .padding(vertical = 4.dp),
            ) {
                Text(
                    text = attachment.name,
                    color = BridatecTheme.colors.primaryText,
                    style = BridatecTheme.typography.textMd,
                )
                (attachment.fileDownload as? Progress)?.let { download ->
                    LinearProgressIndicator(progress = download.percent / 100f, modifier = Modifier.fillMaxWidth())
                }
            }
        }
        Text(
            text = message.dateString,
            modifier = Modifier.align(Alignment.End),
            color = BridatecTheme.colors.secondaryText,
            style = BridatecTheme.typography.textSm,
        )
    }
}
