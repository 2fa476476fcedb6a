package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat3.ClientRateState
import app.chat3.MessageGroupKey
import app.markdown.FlagStore
import app.theme2.BridatecTheme

/**
 * The place of one message while the chat first loads: a grey block on the [alignment] side,
 * kept 12 dp off the end when [alignEnd].
 */
@Composable
fun ChatRow(modifier: Modifier, alignment: Alignment.Horizontal, alignEnd: Boolean) {
    Column(modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalAlignment = alignment) {
        Box(
            Modifier
                .padding(end = if (alignEnd) 12.dp else 0.dp)
                .width(200.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(BridatecTheme.colors.secondary)
        )
    }
}

/**
 * The header of the messages of a [day]: its date, centred. Like a message row, it fades in by
 * [enter] only the first time [keys] sees it.
 */
@Composable
fun ChatListHeader(day: MessageGroupKey, keys: FlagStore, enter: EnterTransition, exit: ExitTransition) {
    val state = remember { MutableTransitionState(keys.isFlagged(day)).apply { targetState = true } }
    keys.flags[day] = true
    AnimatedVisibility(visibleState = state, enter = enter, exit = exit) {
        Text(
            text = day.groupKey,
            color = BridatecTheme.colors.secondaryText,
            style = BridatecTheme.typography.textSm,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().background(BridatecTheme.colors.background).padding(vertical = 4.dp),
        )
    }
}

/**
 * The place of the support's next message while the agent types: the list's shimmer row, faded
 * in by [enter] when it shows. It has no key of its own, so [keys] is taken and not read.
 */
@Composable
fun ConversationShimmerContent(keys: FlagStore, enter: EnterTransition, exit: ExitTransition) {
    val state = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(visibleState = state, enter = enter, exit = exit) {
        app.chat.util.ConversationShimmerContent()
    }
}

/** A message row's first composition, drawn by [AnimatedVisibilityContent] as it fades in. */
@Composable
fun AnimatedVisibilityScope.ChatItemRow(
    scope: LazyItemScope,
    item: Message2,
    onAttachmentClick: (Message2, Attachment) -> Unit,
    onLongClick: (Message2) -> Unit,
    onMultiButtonClick: (Message2) -> Unit,
    onRatingClick: (Digit, Message2) -> Unit,
    onRateDialog: (Message2) -> Unit,
    rateState: ClientRateState,
) {
    with(AnimatedVisibilityContent(scope, item, onAttachmentClick, onLongClick, onMultiButtonClick, onRatingClick, onRateDialog, rateState)) {
        invoke()
    }
}
