/*
 * Predicate that rejects HalfExpanded and accepts every other modal bottom sheet value.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetValue

object SheetNotHalfExpanded2 : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean =
        it != ModalBottomSheetValue.HalfExpanded
}
