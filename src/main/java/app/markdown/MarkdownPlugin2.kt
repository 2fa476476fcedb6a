package app.markdown

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.BulletList
import org.commonmark.node.ListItem
import org.commonmark.node.ThematicBreak
import ru.selnotix.sol.R

class MarkdownPlugin2(val color: Int, val context: Context) :
    AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        // Theme
        builder.listItemColor(color)
        builder.headingBreakHeight(
            0)
        builder.headingTextSizeMultipliers(MarkdownViews.headingScales)
        val font = ResourcesCompat.getFont(context, R.font.aeroport)
        // getFont can return null, and then the theme keeps its default typeface.
        if (font != null) {
            builder.headingTypeface(font)
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // Visitor
        builder.on(ThematicBreak::class.java, ThematicBreakRenderer())
        builder.blockHandler(NodeVisitorBase())
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Renderers
        builder.setFactory(BulletList::class.java, SpanFactory(0))

        val factor = SpanFactory(1)
        // Put the list item renderer in front of any renderer already registered for list items
        // The existing entry may be absent, a composite or a single factory; in every case factor
        // ends up running first.
        builder.prependFactory(ListItem::class.java, factor)
    }
}
