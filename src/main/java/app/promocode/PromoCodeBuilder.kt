/*
 * Assembles the promo code input node from buildParams, a view factory, one interactor and the
 * RibPromoCodeInputBuilder name.
 */
package app.promocode

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.promocode.PromoCodeInputViewFactory as IndexedViewFactory

class PromoCodeBuilder(val registrationComponentFactoryProvider: ComponentFactoryProvider, val newsConsumer: NewsConsumer) : ChatHelpers() {

    /**
     * Each call creates a fresh PromoCodeInteractor, so separate builds never share a store or
     * bindings.
     */
    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(buildParams, IndexedViewFactory(6), listOf(PromoCodeInteractor(buildParams, registrationComponentFactoryProvider, newsConsumer)),
            "RibPromoCodeInputBuilder", true)
}
