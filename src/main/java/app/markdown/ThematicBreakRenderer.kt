package app.markdown

import android.text.style.AbsoluteSizeSpan

class ThematicBreakRenderer : q9.f_2 {

    override fun a(visitor: q9.g_2, node: hf.r_2) {
        node as hf.x_2
        visitor as q9.i_2

        visitor.d()
        val startLength = visitor.e()
        visitor.i(node)
        visitor.g(node, startLength)

        // When another node follows, a sized line break separates it from the break.
        if (node.e != null) {
            val startLength2 = visitor.e()
            visitor.d()
            val builder = visitor.c
            builder.a('\n')
            // The span covers only the added newline, sizing that line by contentPaddingHorizontal
            // pixels.
            q9.q_2.d(builder, AbsoluteSizeSpan(contentPaddingHorizontal), startLength2, builder.d.length)
        }
    }
}
