/*
 * Renders one chat list entry inside an AnimatedVisibility scope by switching on the ordinal of
 * the message's type. Incoming and outgoing messages get mirrored horizontal padding, 12 dp on
 * their own side and 60 dp on the other. Rating and ticket entries hand off to their own
 * composables, and any other ordinal renders nothing. The constructor captures the message and
 * every callback, so invoke takes no arguments.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat3.ClientRateState
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat.util.TicketContent
import app.chat.util.MessageContent
import app.chat.util.IncomingMessageContent
import app.util4.ClientRate

class AnimatedVisibilityContent(
    private val message: LazyItemScope,
    private val composable: Message2,
    private val contentSlot: (Message2, Attachment) -> Unit,
    private val onMessageAction: (Message2) -> Unit,
    private val onOutgoingAction: (Message2) -> Unit,
    private val rateSlot: (Digit, Message2) -> Unit,
    private val onRate: (Message2) -> Unit,
    private val clientRateState: ClientRateState,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val messageState = composable
        // Matching on ordinal ties each branch to the declaration order of the enum constants;
        // reordering them changes which composable is shown.
        when (messageState.messageType.ordinal) {
            0 //Incoming
            -> {
                IncomingMessageContent(messageState, contentSlot, onMessageAction, Modifier.padding(start = 12.dp, end = 60.dp)
                )

            }
            1//Outgoing
            -> {
                // Outgoing messages also receive onOutgoingAction, ahead of the shared content and
                // action callbacks.
                MessageContent(messageState, onOutgoingAction, contentSlot, onMessageAction, Modifier.padding(start = 60.dp, end = 12.dp)
                )
            }
            2//Rating
            -> {
                ClientRate(rateSlot, onRate, clientRateState, messageState)

            }
            3//Ticket
            -> {
                // Tickets show only the message text; none of the callbacks are passed on.
                TicketContent(messageState.text)

            }

            else
            -> {
            }
        }
    }
}
