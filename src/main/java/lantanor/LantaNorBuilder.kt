package lantanor

import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import app.download.BuildParams
import app.state7.CodewordView
import functions.Lists
import app.rib.nodes.ScreenNode as Node
import app.model.ChildNode as ParentNode
import app.news.NewsConsumer as LantaNorNewsConsumer
import ui.host.RibHost
import app.payload.RibBuilder as Builder

/**
 * Builds a parent node whose only child is LantaNorNode, sharing the same build params, account
 * provider and news consumer.
 */
class LantaNorBuilder(
    val accountComponentFactoryProvider: AccountComponentFactoryProvider,
    val lantaNorNewsConsumer: LantaNorNewsConsumer
) : Builder() {

    override fun build(buildParams: BuildParams): Node {
        val customisation = RibHost { parent -> CodewordView(parent) }
        val children = Lists.of(LantaNorNode(buildParams, accountComponentFactoryProvider, lantaNorNewsConsumer))
        return ParentNode(buildParams, customisation, children, "LantaNorBuilder", true)
    }
}
