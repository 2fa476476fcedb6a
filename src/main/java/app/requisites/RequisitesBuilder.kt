package app.requisites

import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.model.ChildNode as RibNode

internal class RequisitesBuilder(
    private val dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    private val ribNewsConsumer: ca.d_2,
    private val actionsObservable: z9.n_2
) :
    x5.b() {
    /**
     * Each node gets one RequisitesInteractor with this builder's dependencies.
     * "MainBankRequisitesBuilder" is the name given to the RibNode.
     */
    override fun l(buildParams: xg.d_2): h1.c_2 {
        val viewFactory = uh.b.f(buildParams, "buildParams", 8)
        val interactors = za.b0_2.b(
            RequisitesInteractor(
                buildParams,
                dashboardComponentFactoryProvider,
                ribNewsConsumer,
                actionsObservable
            )
        )
        return RibNode(buildParams, viewFactory, interactors, "MainBankRequisitesBuilder", true)
    }
}
