package systembars

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.core.view.WindowCompat

/**
 * The colours of a screen's system bars: set them, make the status bar's icons light or dark, and
 * read a colour from the screen's theme.
 */
object ChatUtils {

    /** Paints [window]'s status bar [statusBarColor] and its navigation bar [navigationBarColor]. */
    @Suppress("DEPRECATION")
    fun setSystemColors(window: Window?, statusBarColor: Int, navigationBarColor: Int) {
        window ?: return
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
    }

    /** Light icons on [window]'s status bar (for a dark bar). */
    fun clearLightStatusBar(window: Window?) {
        window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /** Dark icons on [window]'s status bar (for a light bar). */
    fun setLightStatusBar(window: Window?) {
        window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** The colour that [context]'s theme gives [attr]. */
    fun resolveColorAttr(@AttrRes attr: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
