/*
 * Sets the view's top margin to the system top inset plus a fixed margin and returns the insets
 * unchanged; the view's layout params must be MarginLayoutParams.
 */
package app.banner

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

class TopInsetsListener(
    private val topMargin: Int
) : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {

    override fun invoke(view: View, insets: WindowInsetsCompat, rect: Rect): WindowInsetsCompat {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = insets.systemWindowInsetTop + this@TopInsetsListener.topMargin
            view.layoutParams = this
        }
        return insets
    }
}
