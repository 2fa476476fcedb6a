/*
 * A predicate that accepts every bottom-sheet value except HalfExpanded.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetValue

class SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded

    companion object {
        /**
         * A single shared instance for reuse.
         */
        val instance = SheetNotHalfExpanded()
    }
}
