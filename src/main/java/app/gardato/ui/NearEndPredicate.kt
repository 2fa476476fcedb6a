/*
 * Acts as a no-argument lambda: variants 0 and 1 check whether a LazyListState has scrolled near
 * its end, and other variants build a SourceModel from the same fields.
 */
package app.gardato.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import model.SourceModel
import source.DataSource

class NearEndPredicate(
    val variant: Int,
    val checkNearEnd: Boolean,
    val filteredList: Any?
) : () -> Any {
    override operator fun invoke(): Any {
        return when (variant) {
            0 -> isNearEnd()
            1 -> isNearEnd()
            else -> SourceModel(filteredList as DataSource, checkNearEnd)
        }
    }

    fun isNearEnd(): Boolean {
        val lazyState = filteredList as LazyListState
        val hasEnoughItems = lazyState.layoutInfo.totalItemsCount > 6
        if (!checkNearEnd || !hasEnoughItems) return false
        val lastVisibleIndex = lazyState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9
        // With 20 items, a last visible index of 14 gives true and 13 gives false; with no visible
        // items the index is -9, which never reaches the bound, since that bound is at least 1.
        return lastVisibleIndex >= lazyState.layoutInfo.totalItemsCount - 6
    }
}
