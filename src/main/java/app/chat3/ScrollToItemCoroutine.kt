/*
 * Scrolls to a SelectPageAction's index after 100 ms and skips index -1. Any other action type
 * fails the cast.
 */
package app.chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

suspend fun scrollToItemCoroutine(action: BaseAction, lazyListState: LazyListState) {
    action as SelectPageAction
    if (action.index != -1) {
        delay(100L)
        lazyListState.scrollToItem(action.index, Int.MAX_VALUE)
    }
}
