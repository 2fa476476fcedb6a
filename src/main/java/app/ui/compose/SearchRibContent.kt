package app.ui.compose

import androidx.compose.runtime.Composable
import app.lists.ExtendedList

internal class
SearchRibContent(
    private val items: ExtendedList,
    private val isLoading: Boolean,
    private val showFooter: Boolean,
    private val content: @Composable ItemActions.(Int, Any) -> Unit,
    private val contentClick: (Any) -> Unit
) {

    // Forwards every field unchanged to ResultList. isLoading and showFooter are passed
    // separately, not combined.
    @Composable
    operator fun invoke() = ResultList(
        items = items,
        isLoading = isLoading,
        showFooter = showFooter,
        itemContent = content,
        consumer = contentClick
    )
}
