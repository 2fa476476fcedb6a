package ru.selnotix.design

import android.content.Context
import android.content.res.Resources
import androidx.annotation.AttrRes
import theme.resolveThemeAttr as themeAttr

/**
 * The design library's view helpers: theme colours and dp sizes. Its views import it as
 * ChatHelpers, the name these helpers had in the app's merged helper class.
 */
object ViewUtils {

    /**
     * A theme attribute's value in the given context; 0 when the theme does not set it.
     */
    @JvmStatic
    fun resolveThemeAttr(@AttrRes attr: Int, context: Context): Int = themeAttr(attr, context)

    /**
     * dp to whole pixels by the display's density, truncated: at density 2.75, 10 dp gives 27.
     */
    @JvmStatic
    fun dpToPx(value: Number): Int = dpToPxFloat(value).toInt()

    /**
     * dp to pixels by the display's density, unrounded.
     */
    @JvmStatic
    fun dpToPxFloat(value: Number): Float = value.toFloat() * Resources.getSystem().displayMetrics.density
}

/** [ViewUtils.dpToPxFloat] of this number of dp, as the views that call it on the number write it. */
fun Number.dpToPxFloat(): Float = ViewUtils.dpToPxFloat(this)
