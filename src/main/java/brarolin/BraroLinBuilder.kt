/*
 * Builds this screen's node: a ChildNode named "BraroLinBuilder" whose host creates a TaxesRib
 * from its parent, with the builder's SharedState and a new BraroLinInteractor as its attached
 * parts.
 */
package brarolin

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.taxes.TaxesRib
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import state.SharedState
import ui.host.RibHost

class BraroLinBuilder(
    dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val braroLinNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable,
) : ChatHelpers() {

    /**
     * Created once per builder, so every node this builder builds is handed the same SharedState
     * instance rather than a fresh one.
     */
    private val localActions = SharedState()

    override fun build(params: BuildParams): ComponentNode {
        return ChildNode(
            params,
            RibHost { parent -> TaxesRib(parent) },
            listOf(
                localActions,
                BraroLinInteractor(
                    params,
                    braroLinNewsConsumer,
                    actionsObservable,
                ),
            ),
            "BraroLinBuilder",
            true,
        )
    }
}
