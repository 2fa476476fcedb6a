/*
 * Renders one lazy-list row: the entry at index is cast to RegionElement and shown by its name,
 * and a click passes that same element to onItemClick.
 */
package regioninput.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import regioninput.RegionElement
import regioninput.RegionElementView

class ItemsIndexedContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An entry that is not a RegionElement throws ClassCastException here, and an out-of-range
        // index throws as well.
        val item = items[index] as RegionElement
        RegionElementView(
            index = index,
            regionName = item.name
        ) { onItemClick(item) }
    }
}
