/*
 * Builds the receipt viewer child node: a host that creates a ReceiptView under a given parent,
 * paired with one MelbeRexNode that runs the feature. The builder keeps the component factory
 * provider and both relays and hands them unchanged to each node it creates.
 */
package app.melberex

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import ui.host.RibHost
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import app.relay.ActionsRibNews as RibRelay
import app.receipt.ReceiptView

internal class MelbeRexBuilder(
        private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
        ribMelbeRexNewsConsumer: RibRelay,
        ribActionsObservable: RibRelay
) : ChatHelpers() {

    /**
     * Each relay is kept only through the interface its node uses: news consumer for published
     * states, actions observable for incoming events.
     */
    private val ribNewsConsumer: NewsConsumer = ribMelbeRexNewsConsumer

    private val actionsObservable: ActionsObservable = ribActionsObservable

    /**
     * The host is a factory, so a ReceiptView is made per parent; the name string and the true
     * flag go to ChildNode unchanged.
     */
    override fun build(buildParams: BuildParams): ComponentNode {

        // Every build call creates a new MelbeRexNode, so separate builds never share a
        // feature.
        return ChildNode(
                buildParams,
                RibHost { parent -> ReceiptView(parent) },
                listOf(MelbeRexNode(
                        buildParams,
                        dashboardComponentFactoryProvider,
                        ribNewsConsumer,
                        actionsObservable
                )),
                "RibMelbeRexBuilder",
                true
        )
    }
}
