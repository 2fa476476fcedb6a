package app.gardato.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * True when a list of more than six rows shows one of its last six and [isLoading] is false (no
 * page is loading): the list should get its next page. With 20 rows, it is true once row 14 is
 * visible.
 */
fun NearEndPredicate(state: LazyListState, isLoading: Boolean): Boolean {
    val total = state.layoutInfo.totalItemsCount
    if (isLoading || total <= 6) return false
    val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
    return lastVisibleIndex >= total - 6
}
