package app.markdown

class MarkdownPlugin(private val kind: Int) : q9.a_2() {
    override fun e(builder: w.p_2) {
        when (kind) {
            1 -> {
                builder.b(hf.f_2::class.java, SpanFactory(2))
                builder.b(hf.v_2::class.java, SpanFactory(3))
                builder.b(hf.b::class.java, SpanFactory(4))
                builder.b(hf.q_2::class.java, SpanFactory(5))
                builder.b(hf.n_2::class.java, SpanFactory(6))
            }
        }
    }

    override fun h(markdown: String): String = when (kind) {
        // A break is inserted before every "##"-prefixed line after the first. For example, "a\n##
        // b" becomes "a\n***\n## b".
        0 -> markdown.replace("\n##", "\n***\n##")
        else -> markdown
    }
}
