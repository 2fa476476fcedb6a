package lantanor

import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import app.download.BuildParams
import customisation.BuilderExtensions
import functions.Lists
import app.rib.nodes.ScreenNode as Node
import ribcore.ParentNode
import ribnews.LantaNorNewsConsumer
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
        val customisation = BuilderExtensions.resolveCustomisation(buildParams, "buildParams", 4)
        val children = Lists.of(LantaNorNode(buildParams, accountComponentFactoryProvider, lantaNorNewsConsumer))
        return ParentNode(buildParams, customisation, children, "LantaNorBuilder", true)
    }
}
