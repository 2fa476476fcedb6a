/*
 * Builds the requisites node from a RibHost that creates a RequisitesView for a given parent, plus
 * one RequisitesInteractor that receives the build params, component factory provider, news
 * consumer and actions source passed in. Both go into a ChildNode named MainBankRequisitesBuilder,
 * with a final true flag. The view lambda runs only when the host calls it, so build creates no
 * view itself.
 */
package app.requisites

import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.model.ChildNode as RibNode
import app.download.BuildParams
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import app.payload.RibBuilder
import bank.requisites.RequisitesView
import functions.Lists
import ui.host.RibHost

internal class RequisitesBuilder(
    private val dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    private val ribNewsConsumer: Consumer<Any>,
    private val actionsObservable: ObservableSource<Any>
) :
    RibBuilder() {
    override fun build(buildParams: BuildParams): RibNode {
        val viewFactory = RibHost { parent -> RequisitesView(parent) }
        val interactors = Lists.of(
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
