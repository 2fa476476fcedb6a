/*
 * Passes each window-insets dispatch to block along with the padding Rect captured at
 * construction, returning whatever block returns; that same Rect is supplied on every pass, and
 * both taskOrdinal branches behave identically.
 */
package app.input

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener(
    val block: (view: View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat,
    val initialPadding: Rect,
    val taskOrdinal: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (taskOrdinal) {
            0 -> block(v, insets, initialPadding)
            else -> block(v, insets, initialPadding)
        }
}
