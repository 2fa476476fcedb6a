package app.chat3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat.ui.ChatListBuilder
import app.markdown.FlagStore

/**
 * The chat's messages, drawn by the first commit's [ChatListBuilder]: a header for each date group
 * (in the groups' order) over its messages, two placeholder rows while the chat first loads
 * ([isFirstLoad]) and a shimmer row at the end while the agent types ([isAgentTyping]). A long
 * press on a message hands it to [onMessageLongClick]; a satisfaction survey shows its answer or
 * its marks, which go to [onRatingClick] (as the mark and the survey); a tap on a support
 * message's attachment goes to [onMessageClick] (as the message and the attachment). The rows draw
 * no multi-buttons or rate dialog, so [onMultiButtonClick] and [rateDialogScreenNavigate] reach them
 * and are not called; [isDataForNextPageLoading] is taken as the chat's message area passes it and
 * not drawn.
 */
@Composable
fun ChatList(
    messages: Map<Any, List<Message2>>,
    clientRateState: ClientRateState,
    isFirstLoad: Boolean,
    isAgentTyping: Boolean,
    listState: LazyListState,
    isDataForNextPageLoading: Boolean,
    onMessageLongClick: (Message2) -> Unit,
    onMultiButtonClick: (Message2) -> Unit,
    onMessageClick: (Message2, Attachment) -> Unit,
    onRatingClick: (Digit, Message2) -> Unit,
    rateDialogScreenNavigate: (Message2) -> Unit,
) {
    // The rows seen once, which later compositions draw without fading them in again.
    val keys = remember { FlagStore() }
    // The chat state keys its date groups by their messages' MessageGroupKey, each a state list.
    @Suppress("UNCHECKED_CAST")
    val groups = rememberUpdatedState(messages as MutableMap<MessageGroupKey, SnapshotStateList<Message2>>)
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        ChatListBuilder(
            showTopShimmer = isFirstLoad,
            groups = groups,
            keys = keys,
            showBottomShimmer = isAgentTyping,
            rowHeader = onMessageClick,
            headerContent = onMessageLongClick,
            footer = onMultiButtonClick,
            content = onRatingClick,
            rateContent = rateDialogScreenNavigate,
            modifier = clientRateState,
        )(this)
    }
}
