/*
 * Renders a markdown thematic break: it starts on a fresh line, applies any spans registered for
 * the node over its content, and when more content follows, appends a newline whose height an
 * AbsoluteSizeSpan sets.
 */
package app.markdown

import android.text.style.AbsoluteSizeSpan
import app.markdown.MarkdownViews.contentPaddingHorizontal
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import org.commonmark.node.Node
import org.commonmark.node.ThematicBreak

class ThematicBreakRenderer : MarkwonVisitor.NodeVisitor<Node> {

    override fun visit(visitor: MarkwonVisitor, node: Node) {
        // These casts throw ClassCastException if the visitor is registered for another node type.
        node as ThematicBreak
        visitor as MarkwonVisitor

        visitor.ensureNewLine()
        val startLength = visitor.length()
        visitor.visitChildren(node)
        visitor.setSpansForNodeOptional(node, startLength)

        // When another node follows, a sized line break separates it from the break.
        if (node.next != null) {
            val startLength2 = visitor.length()
            visitor.ensureNewLine()
            val builder = visitor.builder()
            builder.append('\n')
            // The span covers everything appended from startLength2, so it sizes that gap's line
            // height, taking contentPaddingHorizontal as pixels.
            SpannableBuilder.setSpans(builder, AbsoluteSizeSpan(contentPaddingHorizontal), startLength2, builder.length)
        }
    }
}
