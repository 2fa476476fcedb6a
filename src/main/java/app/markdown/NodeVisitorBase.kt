package app.markdown

class NodeVisitorBase : y4.l_2() {
    /**
     * Nodes routed here produce no output at all.
     */
    override fun A(
        visitor: q9.g_2, node: hf.r_2
    ) {
        // Intentionally does nothing for the node.
    }
}
