/*
 * Fills a lazy list scope with one row per entry of the list. Each row comes from
 * IndexedItemMapper and IndexedItemContent, built from the same list. When paging is enabled, one
 * loading-indicator row is added after them.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.gardato.ui.IndexedItemContent
import app.gardato.ui.IndexedItemMapper
import app.lists.ExtendedList

internal class
LazyListBuilder(
    private val items: ExtendedList,
    private val canPaging: Boolean,
    private val content: @Composable ItemActions.(Int, Any) -> Unit,
    private val actions: ItemActions,
    private val contentIndentation: Int
) : (LazyListScope) -> Unit {

    override fun invoke(builder: LazyListScope) {
        val keyNull: (Int, Any) -> Any? = NullResultLambda
        // The null key argument leaves rows identified by index, so per-row state follows
        // positions rather than items.
        builder.items(
            items.size,
            null,
            IndexedItemMapper(
                items,
                3,
                keyNull
            ),
            IndexedItemContent(
                items,
                content,
                actions,
                contentIndentation,
                1
            )
        )
        // This row is added after all item rows, so it always renders last.
        if (canPaging) builder.item {
            LoadingIndicatorItem()
        }
    }
}
