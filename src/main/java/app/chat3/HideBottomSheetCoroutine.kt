/*
 * Suspends while the given modal bottom sheet animates to its hidden state.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheetCoroutine(state: ModalBottomSheetState) {
    state.hide()
}
