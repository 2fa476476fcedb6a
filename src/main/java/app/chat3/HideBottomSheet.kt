/*
 * Hides the modal bottom sheet, suspending until its hide animation ends.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState

class HideBottomSheet(private val state: ModalBottomSheetState) {
    suspend operator fun invoke() {
        state.hide()
    }
}
