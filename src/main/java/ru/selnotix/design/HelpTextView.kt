/*
 * Draws a text view with a vertical colored bar down its left edge and shifts the text right so it
 * clears the bar. The constructors set padding and can read the bar color from XML, and onDraw
 * paints the bar before drawing the text on a translated canvas.
 */
package ru.selnotix.design

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.AttrIds
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R

class HelpTextView : AppCompatTextView {

    var lineColor: Int = ChatHelpers.resolveThemeAttr(R.attr.borderDivider, context)
    private val lineWidth: Float = ChatHelpers.dpToPxFloat(2)
    private val startPadding: Float = ChatHelpers.dpToPxFloat(12)

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Right padding of startPadding narrows line wrapping by the same amount onDraw shifts the
        // text, so shifted text stays inside the view.
        setPadding(0, 0, startPadding.toInt(), 0)

        if (attrs == null) return

        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrIds.tintAttrs, 0, 0)
        try {
            // Reads the first attribute of AttrIds.tintAttrs, keeping the theme divider color when
            // it is absent.
            lineColor = typedArray.getColor(0, lineColor)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.setColor(lineColor)
        canvas.drawRect(0f, 0f, lineWidth, height.toFloat(), paint)

        canvas.save()
        canvas.translate(startPadding, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }

}
