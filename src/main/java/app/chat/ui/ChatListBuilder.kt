/*
 * Fills a LazyListScope with the whole chat. It can add two alternating rows at the top, then for
 * each message group a sticky header keyed by the group key followed by that group's messages, and
 * it can add a sticky shimmer at the bottom. Groups appear in the order the map iterates them.
 * Every message item draws through ChatItemContent, and all items and headers share the same
 * FlagStore.
 */
package app.chat.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.Composable
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat3.ClientRateState
import app.chat3.MessageGroupKey
import app.markdown.FlagStore

class ChatListBuilder(
    val showTopShimmer: Boolean,
    val groups: State<MutableMap<MessageGroupKey, SnapshotStateList<Message2>>>,
    val keys: FlagStore,
    val showBottomShimmer: Boolean,
    val rowHeader: (Message2, Attachment) -> Unit,
    val headerContent: (Message2) -> Unit,
    val footer: (Message2) -> Unit,
    val content: (Digit, Message2) -> Unit,
    val rateContent: (Message2) -> Unit,
    val modifier: ClientRateState,
) {
    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(scope: LazyListScope) {

        if (showTopShimmer) {
            // Indices 0 and 1 produce one start-aligned row and one end-aligned row.
            scope.items(2) { index: Int ->
                AlignedChatItemContent(index)
            }
        }

        // Reading groups.value here makes the list content depend on that state.
        groups.value.forEach { (day, items) ->

            val enter = fadeIn()
            val exit = fadeOut()
            scope.stickyHeader(
                key = day,
            ) {
                ChatListHeader(day, keys, enter, exit)
            }
            // Messages fade in over 1000 ms, while headers use fadeIn's default spec.
            val enter2 = fadeIn(tween(1000))
            val exit2 = fadeOut()
            scope.items(
                count = items.size,
                key = { index: Int -> items[index].lazyColumnKey },
                contentType = { index: Int -> items[index].messageType }) { index: Int ->

                ChatItemContent(
                    items,
                    keys,
                    enter2,
                    exit2,
                    rowHeader,
                    headerContent,
                    footer,
                    content,
                    rateContent,
                    modifier,
                )(this, index)
            }
        }

        if (showBottomShimmer) {
            val enter = fadeIn()
            val exit = fadeOut()

            // This header has no key, so the lazy list gives it a position-based key.
            scope.stickyHeader {
                ConversationShimmerContent(keys, enter, exit)
            }
        }
    }


}
