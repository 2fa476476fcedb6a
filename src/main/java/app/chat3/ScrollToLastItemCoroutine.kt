package app.chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Takes the chat's list to its last item, as far as it scrolls; as in [scrollToItemCoroutine], a
 * message just added has 100 ms to be laid out first.
 */
suspend fun scrollToLastItemCoroutine(listState: LazyListState) {
    delay(100L)
    listState.scrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0), Int.MAX_VALUE)
}
