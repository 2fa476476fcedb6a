/*
 * Draws one message of a group inside a lazy list item, with the layout chosen by message type. A
 * FlagStore tracks which message keys have been flagged. While a key is not flagged, this code
 * sets its flag and shows the row through ChatItemRow inside an AnimatedVisibility that plays the
 * enter transition. Once the key is flagged, the row is drawn straight from the type switch:
 * incoming and outgoing messages get mirrored insets, rate messages go to ClientRate, and tickets
 * show only their text.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat.MessageType
import app.markdown.FlagStore
import app.chat3.ClientRateState
import app.chat.util.TicketContent
import app.chat.util.IncomingMessageContent as ChatBottomBarContent
import app.chat.util.MessageContent as IncomingMessageContent
import app.util4.ClientRate

/**
 * Built once per item composition by the list builder and called right away with the item scope
 * and index. The callbacks and the rate state are passed through unchanged to whichever content
 * function draws the row.
 */
class ChatItemContent(
    val items: SnapshotStateList<Message2>,
    val keys: FlagStore,
    val enter: EnterTransition,
    val exit: ExitTransition,
    val rowContent: (Message2, Attachment) -> Unit,
    val rowHeader: (Message2) -> Unit,
    val footer: (Message2) -> Unit,
    val content: (Digit, Message2) -> Unit,
    val rateContent: (Message2) -> Unit,
    val modifier: ClientRateState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index has to fall inside items, because an index past the end throws. The list
        // builder sizes its items block from this same list.
        val item = items[index]
        // This key is the one the lazy list uses for item identity, so the flag follows the
        // message rather than its position.
        val key = item.lazyColumnKey

        val isVisible = keys.isFlagged(key)

        if (isVisible) {
            // Any type other than these four reaches the empty else branch and draws nothing.
            when (item.messageType) {
                MessageType.Incoming -> {
                    // Incoming rows get the wide 60dp inset on the end and outgoing rows get it on
                    // the start, so the two sides sit apart.
                    ChatBottomBarContent(item, rowContent, rowHeader, modifier = Modifier.padding(start = 12.dp, end = 60.dp))

                }

                MessageType.Outcoming -> {
                    IncomingMessageContent(
                        item,
                        footer,
                        rowContent,
                        rowHeader,
                        modifier = Modifier.padding(start = 60.dp, top = 0.dp, end = 12.dp)
                    )
                }

                MessageType.Rate -> {
                    ClientRate(content, rateContent, modifier, item)
                }


                MessageType.Ticket -> {

                    TicketContent(item.text)
                }

                else -> {}

            }

        }else {

            // The item is shown without animation on every later composition
            keys.flags[key] = true
            // Starting hidden with a visible target makes AnimatedVisibility run the enter
            // transition when this branch first composes. A fresh state is created on each pass
            // through this branch.
            val transitionState = MutableTransitionState(false)
            transitionState.targetState = true

            AnimatedVisibility(
                visibleState = transitionState,
                enter = enter,
                exit = exit,
                ) {
                // The animated path hands the item scope and every callback to ChatItemRow instead
                // of using the type switch above.
                ChatItemRow(scope, item, rowContent, rowHeader, footer, content, rateContent, modifier)

            }

        }
    }
}
