/*
 * Suspends until the given bottom sheet is shown, the same call as showBottomSheetCoroutine.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheetRetryCoroutine(state: ModalBottomSheetState) {

    state.show()
}
