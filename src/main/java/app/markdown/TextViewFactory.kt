/*
 * Builds an Android TextView for Compose by resolving color and font size from explicit values,
 * then the TextStyle, then a fallback, and applying them with line limit, alignment,
 * strike-through, typeface, view id and an optional long-click handler to a fresh view on each
 * call.
 */
package app.markdown

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.core.content.res.ResourcesCompat
import app.input.LongClickListener

/**
 * Creates a [TextView] styled from the given color, font size, alignment
 * and [TextStyle].
 */
internal class TextViewFactory(
    private val color: Color,
    private val fallbackColor: Color,
    private val fontSize: TextUnit,
    private val textAlign: TextAlign?,
    private val maxLines: Int,
    private val fontResId: Int?,
    private val textStyle: TextStyle,
    private val viewId: Int?,
    private val onLongClick: (() -> Unit)?,
) : (Context) -> TextView {
    /**
     * Invoke the factory, returning a newly created [TextView].
     */
    override fun invoke(context: Context): TextView {
        // Precedence: explicit color if specified, else the style's color, else fallbackColor;
        // e.g. Unspecified color with an Unspecified style color yields fallbackColor.
        val finalColor = color.takeOrElse {
            textStyle.color.takeOrElse { fallbackColor }
        }
        // An Unspecified fontSize defers to the style's own size.
        val finalFontSize = if (fontSize != TextUnit.Unspecified) fontSize else textStyle.fontSize
        // Merging lays the resolved values over textStyle; a null alignment merges as Unspecified,
        // which keeps the style's own alignment.
        val finalTextStyle = textStyle.merge(TextStyle(color = finalColor, fontSize = finalFontSize, textAlign = textAlign ?: TextAlign.Unspecified))
        val result = TextView(context).apply {
            setTextColor(finalColor.toArgb())
            maxLines = this@TextViewFactory.maxLines
            // The numeric value is applied as sp whatever unit type the TextUnit carries.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, finalTextStyle.fontSize.value)
            // The wrapped handler always returns true, so the long press counts as consumed.
            onLongClick?.let { longClick -> setOnLongClickListener(LongClickListener({ longClick(); true }, 3)) }
            viewId?.let { id = it }
            textAlign?.let {
                // Only the constructor's textAlign is mapped, not the style's; Justify and any
                // other value fall back to text start.
                textAlignment = when (textAlign) {
                    TextAlign.Left, TextAlign.Start -> View.TEXT_ALIGNMENT_TEXT_START
                    TextAlign.Right, TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
                    TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                    else -> View.TEXT_ALIGNMENT_TEXT_START
                }
            }
            // Strike-through comes from the merged style, as there is no decoration parameter.
            if (finalTextStyle.textDecoration == TextDecoration.LineThrough) {
                // Strike-through is added to the existing paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            fontResId?.let { typeface = ResourcesCompat.getFont(context, it) }
        }
        return result
    }
}
