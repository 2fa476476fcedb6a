package app.ui.compose

import androidx.compose.runtime.Composable
import app.lists.ExtendedList

internal class
SearchRibContent(
    private val items: ExtendedList,
    private val canPaging: Boolean,
    private val pagingAllowed: Boolean,
    private val content: @Composable ItemActions.(Int, Any) -> Unit,
    private val contentClick: (Any) -> Unit
) {

    // Forwards every field unchanged to ResultList. canPaging and pagingAllowed are passed
    // separately, not combined.
    @Composable
    operator fun invoke() = ResultList(
        items = items,
        canPaging = canPaging,
        pagingAllowed = pagingAllowed,
        content = content,
        contentClick = contentClick
    )
}
