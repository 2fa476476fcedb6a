package dashboard.rib

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.payload.RibBuilder as MviRibBuilder
import app.event4.DashboardRibView
import ui.host.RibHost
import app.observable.ActionsObservable

class DashboardRibBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val dashboardScreenRibNewsConsumer: NewsConsumer,
    private val dashboardScreenRibActionsRelay: ActionsObservable
) : MviRibBuilder() {

    /**
     * Each build makes a new DashboardInteractor that shares the injected news consumer and
     * actions relay. The interactor reads buildParams.payload as ProfilePayload.
     */
    override fun build(
        buildParams: BuildParams
    ): ComponentNode = ChildNode(
        buildParams,
        RibHost { parent -> DashboardRibView(parent) },
        listOf(
            DashboardInteractor(
                buildParams,
                dashboardComponentFactoryProvider,
                dashboardScreenRibNewsConsumer,
                dashboardScreenRibActionsRelay
            )
        ),
        "RibDashboardBuilder",
        true
    )

}
