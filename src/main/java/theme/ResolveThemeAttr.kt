package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Reads a colour (or any other int-valued) attribute from the context's theme, following
 * references to the final value. An attribute the theme does not set gives 0.
 */
@ColorInt
fun resolveThemeAttr(@AttrRes attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
