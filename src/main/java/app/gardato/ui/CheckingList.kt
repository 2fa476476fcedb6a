package app.gardato.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.acts.ActSummary
import app.acts.ComposableSlot
import app.lists.ItemsList
import app.mapping.PageState
import app.theme3.AppTheme

/**
 * A list screen's rows under its title: each of [viewModel]'s items drawn by [itemContent]; a row
 * picked goes to [consumer].
 */
@Composable
internal fun CheckingList(
    viewModel: ListViewModel,
    consumer: (Any) -> Unit,
    modifier: Modifier = Modifier,
    itemContent: ComposableSlot,
) {
    val scope = remember(consumer) { ListItemScope(consumer) }
    LazyColumn(modifier, contentPadding = PaddingValues(bottom = 20.dp)) {
        viewModel.title?.let { title ->
            item {
                Text(title, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), style = AppTheme.typography.h4)
            }
        }
        items(viewModel.items.size) { index ->
            scope.itemContent(index, viewModel.items[index] as ActSummary)
        }
    }
}

/** What the list's view shows of this state, under [title]. */
internal fun PageState.toListViewModel(title: String?): ListViewModel =
    ListViewModel(title, dataLoadingResult == null, false, ItemsList(items), false, false)
