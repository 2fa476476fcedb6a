/*
 * Assembles the signing confirmation node from the given build params and the two injected
 * dependencies.
 */
package app.signing

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder as ChatHelpers
import app.model.ChildNode as ComponentNode
import app.shared.SigningConfirmationRib
import ui.host.RibHost

class RibSigningConfirmationBuilder(
    private val edoComponentFactoryProvider: ComponentFactoryProvider,
    private val ribSigningConfirmationNewsConsumer: NewsConsumer
) : ChatHelpers() {

    /**
     * Each call makes a new view factory, which builds a SigningConfirmationRib for whatever
     * parent it gets. It also makes a new interactor, which becomes the node's only interactor,
     * along with a fixed name and the flag true.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        val viewFactory = RibHost { parent -> SigningConfirmationRib(parent) }
        val interactor = RibSigningConfirmationInteractor(
            buildParams,
            edoComponentFactoryProvider,
            ribSigningConfirmationNewsConsumer
        )
        return ChildNode(buildParams, viewFactory, listOf(interactor), "RibSigningConfirmationBuilder", true)
    }
}
