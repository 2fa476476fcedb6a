/*
 * Adjusts Markwon rendering by kind: kind 1 gives emphasis, strong emphasis, block quotes, list
 * items and links their spans from SpanFactory, and kind 0 rewrites the markdown text before it is
 * parsed.
 */
package app.markdown

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import org.commonmark.node.BlockQuote
import org.commonmark.node.Emphasis
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.StrongEmphasis

class MarkdownPlugin(private val kind: Int) : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        when (kind) {
            1 -> {
                builder.setFactory(Emphasis::class.java, SpanFactory(2))
                builder.setFactory(StrongEmphasis::class.java, SpanFactory(3))
                builder.setFactory(BlockQuote::class.java, SpanFactory(4))
                builder.setFactory(ListItem::class.java, SpanFactory(5))
                builder.setFactory(Link::class.java, SpanFactory(6))
            }
        }
    }

    override fun processMarkdown(markdown: String): String = when (kind) {
        // Inserts a thematic break above each line starting with ##, deeper headings included;
        // e.g. "a\n## B" becomes "a\n***\n## B", while a heading on the very first line stays
        // unchanged.
        0 -> markdown.replace("\n##", "\n***\n##")
        else -> markdown
    }
}
