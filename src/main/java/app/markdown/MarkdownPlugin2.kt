package app.markdown

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.image.request.RenderProps
import app.markdown.core.CompositeNodeRendererFactory
import app.markdown.core.MarkdownPluginBase
import app.markdown.core.NodeHandlerBuilder
import app.markdown.core.NodeRendererFactory
import app.markdown.core.ThemeBuilder
import app.markdown.nodes.BulletList
import app.markdown.nodes.ListItem
import app.markdown.nodes.ThematicBreak
import ru.selnotix.sol.R

class MarkdownPlugin2(val color: Int, val context: Context) :
    MarkdownPluginBase() {
    override fun configureTheme(builder: ThemeBuilder) {
        // Theme
        builder.color = color
        builder.flags =
            0
        builder.headingScales = MarkdownViews.headingScales
        val font = ResourcesCompat.getFont(context, R.font.aeroport)
        // getFont can return null, and then the theme keeps its default typeface.
        if (font != null) {
            builder.typeface = font
        }
    }

    override fun configureVisitor(builder: NodeHandlerBuilder) {
        // Visitor
        builder.add(ThematicBreak::class.java, ThematicBreakRenderer())
        builder.visitor = NodeVisitorBase()
    }

    override fun configureRenderers(builder: RenderProps) {
        // Renderers
        builder.addRenderer(BulletList::class.java, SpanFactory(0))

        val factor = SpanFactory(1)
        // Put the list item renderer in front of any renderer already registered for list items
        val nodeRenderers = builder.renderers
        // The existing entry may be absent, a composite or a single factory; in every case factor
        // ends up running first.
        var nodeRendererFactory = nodeRenderers[ListItem::class.java] as NodeRendererFactory?
        if (nodeRendererFactory == null) {
            nodeRenderers[ListItem::class.java] = factor
        } else {
            if (nodeRendererFactory is CompositeNodeRendererFactory) {
                // Index 0 puts factor ahead of the factories already in the composite.
                nodeRendererFactory.factories.add(0, factor)
            } else {
                // Wraps the previous factory so it still runs, after factor.
                nodeRendererFactory = CompositeNodeRendererFactory(factor, nodeRendererFactory)
                nodeRenderers[ListItem::class.java] = nodeRendererFactory
            }
        }
    }
}
