package helpers

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import theme.resolveThemeAttr
import views.setOnClickAction as setClickAction

/**
 * The view helpers the document photo rows call: a theme colour and a click action.
 */
object PlaceHelpers {

    /** The colour [attr] of [context]'s theme. */
    @ColorInt
    fun getColorFromThemeAttribute(@AttrRes attr: Int, context: Context): Int = resolveThemeAttr(attr, context)

    /** Runs [action] on each click of [view]. */
    fun setOnClickAction(view: View, action: () -> Unit) = view.setClickAction(action)
}
