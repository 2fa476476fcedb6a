/*
 * Suspends while animating the list to its last item when autoScroll is true, and returns at once
 * when it is false.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun scrollToLatestAction(
    autoScroll: State<Boolean>,
    listState: LazyListState,
    listLayoutInfo: LazyListLayoutInfo,
) {
    val gotomessage = autoScroll.value
    if (gotomessage) {

        // The count is read from the layout info that was passed in. For an empty list it is 0, so
        // the target index is clamped to 0 instead of -1.
        listState.animateScrollToItem(
            index = (listLayoutInfo.totalItemsCount - 1).coerceAtLeast(0)
        )

    }


}
