/*
 * Emits the rows of the lazy column: a title row when title is non-null, then either one
 * empty-state item or one row per list element with an optional footer.
 */
package app.gardato.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import rows.TextRowContent

class LazyListContent(
    val title: String?,
    val isEmpty: Boolean,
    val list: app.lists.ExtendedList,
    val hasFooter: Boolean,
    val flags: Int,
    val itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
    val itemsProvider: AllPermissionsConfiguration
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        title?.let {
            scope.item(
                null,
                null,
                composableLambdaInstance(1802243550, true, TextRowContent(it, flags, 4))
            )
        }
        // When isEmpty holds, list is not read and no footer is added, even when hasFooter is set.
        if (isEmpty) {
            scope.item(
                null,
                null,
                GardaToItems.emptyItem
            )
        } else {
            val contentType = DefaultContentType.INSTANCE
            // Adds one row for each index from 0 until list.size, each drawn by IndexedItemContent
            // variant 0 with itemsProvider as its receiver; an empty list adds no rows.
            scope.items(
                list.size,
                null,
                IndexedContentType(list, 1, contentType),
                composableLambdaInstance(
                    -1091073711,
                    true,
                    IndexedItemContent(list, itemContent, itemsProvider, flags, 0)
                )
            )
            if (hasFooter) {
                scope.item(
                    null,
                    null,
                    GardaToItems.footerItem
                )
            }
        }
    }
}
