package app.markdown

import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

class NodeVisitorBase : BlockHandlerDef() {
    /**
     * Nodes routed here produce no output at all.
     */
    override fun blockEnd(
        visitor: MarkwonVisitor, node: Node
    ) {
        // Intentionally does nothing for the node.
    }
}
