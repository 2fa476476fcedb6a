/*
 * Draws one cell of a conversation row, picked by column number. Column 0 is the sender avatar,
 * column 1 is the title, and any other value is a message preview. Colors for every cell come from
 * BridatecTheme.
 */
package app.conversation

import app.chat.PendingMessage
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.selnotix.sol.R
import app.theme2.BridatecTheme

@Composable
fun ConversationRowContent(columnName: Int, item: PendingMessage) {
    when (columnName) {
        // The avatar loads from the sender's URL with a 100 ms crossfade. It shows a person
        // drawable or vector icon until the image arrives, and is clipped to a circle and tinted.
        0 -> AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.message.sender.avatarUrl)
                .crossfade(100)
                .placeholder(R.drawable.person)
                .build(),
            contentDescription = "Avatar",
            modifier = Modifier
                .clip(CircleShape),
            placeholder = rememberVectorPainter(Icons.Default.Person),
            colorFilter = ColorFilter.tint(BridatecTheme.colors.iconTint)
        )
        // A missing title shows as empty text. The preview column falls back from preview to the
        // last message's content, then to "No message". For example, a null preview with an empty
        // message list shows "No message".
        1 -> Text(
            text = item.message?.title ?: "",
            color = BridatecTheme.colors.primaryText
        )
        else -> Text(
            text = item.message?.preview
                ?: item.message?.messages?.lastOrNull()?.content
                ?: "No message",
            color = BridatecTheme.colors.secondaryText
        )
    }
}
