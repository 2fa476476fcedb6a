/*
 * Renders one row of a lazy list by index. It computes change bits for the item scope and the
 * index, and skips when they read unchanged and the composer allows it. Otherwise it takes the
 * element from items and hands receiver, index, element and remapped flags to itemContent.
 * LazyListContent builds it with variant 0 and GardaToList's dirty as changedFlags.
 */
package app.gardato.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class IndexedItemContent(
    val items: app.lists.ExtendedList,
    val itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
    val receiver: Any?,
    val changedFlags: Int,
    val variant: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // Change flags of the item scope and the index
        var dirty = flags
        if (flags and 0xE == 0) {
            dirty = flags or (if (composer.changed(scope)) 4 else 2)
        }
        if (flags and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips when scope and index read unchanged (2 and 16) and the third slot, which only the
        // incoming flags can set, reads 128: 2+16+128 = 146.
        if (dirty and 0x2DB == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                )
            }
            val item = items.get(index)
            val itemFlags = (dirty and 0x70) or (dirty and 0xE)
            when (variant) {
                // Variant 0 shifts GardaToList's itemContent bits from 0x380000 right by 9 into
                // the 0x1C00 slot, and other variants shift 0xE000 right by 3 into the same slot;
                // the scope bits are not passed on.
                0 -> itemContent.invoke(
                    receiver,
                    index,
                    item,
                    composer,
                    (itemFlags and 0x380) or (itemFlags and 0x70) or (changedFlags shr 9 and 0x1C00)
                )
                else -> itemContent.invoke(
                    receiver,
                    index,
                    item,
                    composer,
                    (itemFlags and 0x380) or (itemFlags and 0x70) or (changedFlags shr 3 and 0x1C00)
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
