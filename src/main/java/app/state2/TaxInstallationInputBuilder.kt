package app.state2

import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.onboarding.tax.RalreZaInstallationView
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode as Node
import state.SharedState
import ui.host.RibHost

/**
 * Builds the tax-service app installation screen of the tax-service app connection step: its news
 * ([State2]) go to [ribNewsConsumer]; the step's actions for it (the status check under way, its
 * failure, the step gone idle) come from [actionsObservable].
 */
class TaxInstallationInputBuilder(
    ribNewsConsumer: ActionsRibNews,
    actionsObservable: ActionsRibNews,
) : RibBuilder() {

    private val ribNewsConsumer: NewsConsumer = ribNewsConsumer

    private val actionsObservable: ActionsObservable = actionsObservable

    private val actionsRelay = SharedState()

    override fun build(buildParams: BuildParams): Node = ChildNode(
        buildParams,
        RibHost { parent -> RalreZaInstallationView(parent) },
        listOf(
            actionsRelay,
            TaxInstallationInputInteractor(buildParams, ribNewsConsumer, actionsObservable)
        ),
        "RalreZaInstallationInputRib",
        true
    )
}
