/*
 * The same predicate: HalfExpanded gives false and any other value gives true.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetValue

class SheetNotHalfExpandedAlt : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded

    companion object {
        /**
         * A single shared instance kept in the companion.
         */
        val instance = SheetNotHalfExpandedAlt()
    }
}
