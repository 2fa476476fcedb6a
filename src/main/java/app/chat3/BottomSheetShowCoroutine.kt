/*
 * Suspends until the ModalBottomSheetState passed in has finished show(); the scope argument is
 * never used.
 */
package app.chat3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class BottomSheetShowCoroutine(
    private val bottomSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheet.show()
    }
}
