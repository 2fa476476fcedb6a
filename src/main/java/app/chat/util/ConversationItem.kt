/*
 * Draws the rows of the conversation list. Conversation reads the name, text and date of the
 * item's last message and uses the item's position as the unread count. A tap does nothing itself;
 * it passes a SelectConversationWish up through onWish. ConversationShimmerContent uses the same
 * paddings, avatar size and gap, so a placeholder takes the same place as the row that replaces
 * it.
 */
package app.chat.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.PendingMessage
import app.conversation.SelectConversationWish
import app.theme2.BridatecTheme
import chat.util.BaseWish

/**
 * One conversation in the conversation list: who wrote last, the last message's text and time, and
 * the count of unread messages when there are any. A tap asks to open it ([SelectConversationWish]).
 */
@Composable
fun Conversation(item: PendingMessage, onWish: (BaseWish) -> Unit) {
    // The message may be null, for example in a conversation with no messages yet; every use of it
    // below handles that.
    val last = item.message
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onWish(SelectConversationWish(item)) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.Person,
            contentDescription = "Avatar",
            tint = BridatecTheme.colors.iconTint,
            modifier = Modifier.size(40.dp).clip(CircleShape),
        )
        Spacer(Modifier.width(12.dp))
        // The weight gives this column all the width left after the avatar and the date column.
        // Long names and texts are cut to one line with an ellipsis instead of pushing the date
        // off the row.
        Column(Modifier.weight(1f)) {
            // A missing message or sender shows an empty name line instead of failing.
            Text(
                text = last?.sender?.name.orEmpty(),
                color = BridatecTheme.colors.primaryText,
                style = BridatecTheme.typography.textMd,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = last?.text.orEmpty(),
                color = BridatecTheme.colors.secondaryText,
                style = BridatecTheme.typography.textSm,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The date sits above the badge, 4 dp apart, aligned to the row's end.
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Without a last message, no time is shown.
            last?.let { Text(it.dateString, color = BridatecTheme.colors.secondaryText, style = BridatecTheme.typography.textSm) }
            // A null position counts as 0, so no badge is drawn. A position of 3 shows a badge
            // reading "3".
            val unread = item.position ?: 0
            if (unread > 0) {
                Box(
                    modifier = Modifier.clip(CircleShape).background(BridatecTheme.colors.accent).padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The count is drawn in the background colour over the accent circle.
                    Text(unread.toString(), color = BridatecTheme.colors.background, style = BridatecTheme.typography.textSm)
                }
            }
        }
    }
}

/**
 * The place of one conversation while the list loads: grey blocks where the avatar, the name and
 * the last message will be.
 */
@Composable
fun ConversationShimmerContent() {
    // Every grey block uses the theme's secondary colour, the same as the chat's loading rows.
    val shimmer = BridatecTheme.colors.secondary
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(40.dp).clip(CircleShape).background(shimmer))
        Spacer(Modifier.width(12.dp))
        // The two bars stand for the name and the last message, 6 dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Box(Modifier.width(140.dp).height(14.dp).clip(RoundedCornerShape(4.dp)).background(shimmer))
            Box(Modifier.width(220.dp).height(12.dp).clip(RoundedCornerShape(4.dp)).background(shimmer))
        }
    }
}
