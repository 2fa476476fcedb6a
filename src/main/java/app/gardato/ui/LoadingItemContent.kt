/*
 * Lazy-list item content that shows the shimmer list while the list is loading.
 */
package app.gardato.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose2.showShimmerList

internal object LoadingItemContent {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        showShimmerList()
    }
}
