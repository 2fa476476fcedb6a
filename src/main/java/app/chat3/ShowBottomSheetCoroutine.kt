/*
 * Suspends while the given modal bottom sheet animates to its shown state.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheetCoroutine(state: ModalBottomSheetState) {
    state.show()
}
