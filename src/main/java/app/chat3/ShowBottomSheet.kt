/*
 * Shows the modal bottom sheet, suspending until its show animation ends.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState

class ShowBottomSheet(private val state: ModalBottomSheetState) {
    suspend operator fun invoke() {
        state.show()
    }
}
