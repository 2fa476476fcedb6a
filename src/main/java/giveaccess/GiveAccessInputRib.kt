/*
 * Builds a ChildNode hosting SoldaNiaInputRib. The node holds this builder's SharedState together
 * with a new GiveAccessInputInteractor, which receives the build params and the two injected
 * ActionsRibNews objects. The first is used as a NewsConsumer and the second as an
 * ActionsObservable.
 */
package giveaccess

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode as Node
import soldania.input.SoldaNiaInputRib
import ui.host.RibHost
import app.observable.ActionsObservable
import state.SharedState

class GiveAccessInputRib(
    ribNewsConsumer: ActionsRibNews,
    actionsObservable: ActionsRibNews,
) : RibBuilder() {

    private val ribNewsConsumer: NewsConsumer = ribNewsConsumer

    private val actionsObservable: ActionsObservable = actionsObservable

    /**
     * Created once per builder, so every node this instance builds gets the same SharedState
     * object.
     */
    private val actionsRelay = SharedState()

    override fun build(buildParams: BuildParams): Node = ChildNode(
        buildParams,
        RibHost { parent -> SoldaNiaInputRib(parent) },
        listOf(
            actionsRelay,
            GiveAccessInputInteractor(
                buildParams,
                ribNewsConsumer,
                actionsObservable
            )
        ),
        "SoldaNiaInputRib",
        true
    )

}
