/*
 * Scrolls the list state to index Int.MAX_VALUE and suspends until the jump completes.
 */
package app.chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToEndJob(
    private val listState: LazyListState,
) {
    suspend fun run(scope: CoroutineScope) {
        listState.scrollToItem(Int.MAX_VALUE)
    }
}
