/*
 * Hides the modal bottom sheet and suspends until its hide animation ends.
 */
package app.chat3

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.HideSheetSuspend() {
    hide()
}
