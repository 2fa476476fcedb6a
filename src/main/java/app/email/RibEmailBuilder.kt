/*
 * Builds the email screen node. It pairs a host that creates EmailRib from the build payload with
 * one interactor that holds the build parameters, the account component provider and the news
 * consumer, and packs both into a single ChildNode.
 */
package app.email

import app.bytes.ComponentFactoryProvider
import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.email2.EmailRib
import app.model.ChildNode
import app.news.NewsConsumer
import ui.host.RibHost

class RibEmailBuilder(
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribEmailNewsConsumer: NewsConsumer
) : ChatHelpers() {

    override fun build(buildParams: BuildParams): ChildNode {
        // The payload cast runs only when the host invokes this lambda, so a payload that is not
        // an EmailPayload throws then, not at build time.
        val solvaVelFn = RibHost { parent -> EmailRib(parent, buildParams.payload as EmailPayload) }
        val deps = listOf(
            RibEmailInteractor(
                buildParams = buildParams,
                accountComponentFactoryProvider = accountComponentFactoryProvider,
                newsConsumer = ribEmailNewsConsumer,
            )
        )
        return ChildNode(buildParams, solvaVelFn, deps, "RibEmailBuilder", true)
    }
}
