/*
 * On each global layout pass, this checks the root window insets. When the IME counts as visible,
 * it launches a coroutine in the given scope that scrolls the list to its end.
 */
package app.chat3

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.lazy.LazyListState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyboardVisibilityListener(
    private val view: View,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Null insets, as when the view is not attached, also count as visible, so the list still
        // scrolls.
        val imeVisible = insets == null || insets.isVisible(WindowInsetsCompat.Type.ime())
        if (imeVisible) {
            scope.launch {
                listState.scrollToItem(Int.MAX_VALUE)
            }
        }
    }
}
