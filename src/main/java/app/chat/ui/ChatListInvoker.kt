/*
 * Captures every argument for ChatList so the call can be passed around and made later as a
 * parameterless composable.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.Message2
import app.chat3.ClientRateState
import app.chat3.MessageGroupKey

class ChatListInvoker(
    val groups: SnapshotStateMap<MessageGroupKey, SnapshotStateList<Message2>>,
    val keys: ClientRateState,
    val rowContent: Boolean,
    val rowHeader: Boolean,
    val content: LazyListState,
    val depth: Boolean,
    val loc: (Message2) -> Unit,
    val enter: (Message2) -> Unit,
    val modifier: @Composable () -> Unit,
    val footer: @Composable () -> Unit,
    val header: (Message2) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments must stay in ChatList's parameter order. Several neighbours share a type
        // (three Booleans, two message callbacks and two composable lambdas), so swapping two of
        // them would still compile.
        ChatList(
            groups,
            keys,
            rowContent,
            rowHeader,
            content,
            depth,
            loc,
            enter,
            modifier,
            footer,
            header,
        )
    }
}
