/*
 * Maps a numeric kind to the Android span Markwon applies to a rendered node: list markers,
 * last-line spacing, italic, bold, quote bar or bullet; any other kind yields null, so no span is
 * added.
 */
package app.markdown

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.QuoteSpan
import android.text.style.StyleSpan
import app.markdown.MarkdownViews.contentPaddingVertical
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LastLineSpacingSpan
import io.noties.markwon.core.spans.OrderedListItemSpan

class SpanFactory(private val kind: Int) : io.noties.markwon.SpanFactory {
    override fun getSpans(
        configuration: MarkwonConfiguration,
        props: RenderProps
    ): Any? {
        return when (kind) {
            0 -> {
                // Bullet items get an em dash marker, ordered items their number and a period,
                // each followed by three non-breaking spaces; e.g. item 3 shows "3." and then the
                // spaces.
                val markerText = if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props))
                    "—\u00A0\u00A0\u00A0"
                else
                    "${CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)}.\u00A0\u00A0\u00A0"

                OrderedListItemSpan(configuration.theme(), markerText)
            }
            1 -> LastLineSpacingSpan(contentPaddingVertical)
            2 -> StyleSpan(Typeface.ITALIC)
            3 -> StyleSpan(Typeface.BOLD)
            4 -> QuoteSpan()
            // The argument is the gap width, in pixels, between the bullet and the text.
            5 -> BulletSpan(8)
            else -> null
        }
    }
}
