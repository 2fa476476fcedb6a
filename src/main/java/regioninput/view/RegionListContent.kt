package regioninput.view

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The region list's rows: one per item of [viewModel] (a [regioninput.RegionElement]), a tapped
 * row telling its item to [onUiEvent].
 */
fun regionListContent(
    onUiEvent: (Any?) -> Unit,
    viewModel: RegionListState,
): LazyListScope.() -> Unit = {
    val content = ItemsIndexedContent(viewModel.items, onUiEvent)
    items(viewModel.items.size) { index -> content(this, index) }
}
