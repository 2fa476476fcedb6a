package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme2.BridatecTheme

/** Where the file for a new attachment comes from; [None] when the sheet is closed without a choice. */
enum class ChatSource { Camera, PhotoPicker, FileExplorer, None }

/** What the user does with a message from its action sheet; [None] when the sheet is closed without a choice. */
enum class ChatUserAction { Copy, Retry, Delete, Cancel, None }

/**
 * One line of a message's action sheet: the [title] in [color] with the [icon] at its end; a tap
 * reports [action].
 */
@Composable
fun MessageActionItem(
    title: String,
    action: ChatUserAction,
    icon: Int,
    messageActionClicked: (ChatUserAction) -> Unit,
    color: Color,
) {
    ActionRow(title, icon, color) { messageActionClicked(action) }
}

/**
 * One line of the file-source sheet: the [title] with the source's [icon]; a tap reports [source].
 */
@Composable
fun FileSourceSelectorItem(
    title: String,
    source: ChatSource,
    icon: Int,
    sourceClicked: (ChatSource) -> Unit,
) {
    ActionRow(title, icon, BridatecTheme.colors.primaryText) { sourceClicked(source) }
}

@Composable
private fun ActionRow(title: String, icon: Int, color: Color, onClick: () -> Unit) {
    // Padding comes before clickable, so the padded margin lies outside the click area.
    Row(
        modifier = Modifier
            .padding(horizontal = 30.dp, vertical = 20.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f)
        ) {
            Text(text = title, color = color, style = BridatecTheme.typography.textMd)
        }
        Icon(imageVector = ImageVector.vectorResource(id = icon), contentDescription = "", tint = color)
    }
}
