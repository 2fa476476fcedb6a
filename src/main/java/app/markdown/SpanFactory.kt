package app.markdown

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.QuoteSpan
import android.text.style.StyleSpan

class SpanFactory(private val kind: Int) : q9.n_2 {
    override fun a(
        configuration: q9.c_2,
        props: w.p_2
    ): Any? {
        return when (kind) {
            0 -> {
                // Bullet items get an em dash and ordered items their number and a dot. Each
                // marker ends in three non-breaking spaces.
                val markerText = if (r9.c_2.BULLET == r9.d_2.a.a(props))
                    "—\u00A0\u00A0\u00A0"
                else
                    "${r9.d_2.c.a(props)}.\u00A0\u00A0\u00A0"

                t9.j(configuration.a, markerText)
            }
            1 -> t9.g_2(contentPaddingVertical)
            2 -> StyleSpan(Typeface.ITALIC)
            3 -> StyleSpan(Typeface.BOLD)
            4 -> QuoteSpan()
            // 8 is the gap width in pixels.
            5 -> BulletSpan(8)
            else -> null
        }
    }
}
