/*
 * A text view that always displays its text underlined, by rebuilding each incoming text as a
 * spannable copy before passing it to the standard text view.
 */
package ru.mirorio.design

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ButtonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    // Every text set on this view is shown underlined
    override fun setText(text: CharSequence?, type: BufferType?) {

        val textUnderline = SpannableStringBuilder()

        // Null text becomes empty, so the span runs from 0 to 0. The length is read after the
        // append, so the span covers every appended character.
        textUnderline.append(text ?: "")
            .setSpan(
                UnderlineSpan(),
                0,
                textUnderline.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        super.setText(textUnderline, type)
    }
}
