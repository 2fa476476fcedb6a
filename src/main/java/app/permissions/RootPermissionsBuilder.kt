/*
 * Assembles the root permissions node: build creates a backstack that starts at
 * InitialConfiguration, then a node that holds the shared-state subject, the screen router builder
 * and RootPermissionsInteractor. The router and the interactor get the same backstack instance, so
 * the interactor's pushes and pops change what the router shows. Three news relays connect child
 * RIBs to the interactor. Each relay goes to one child provider and to the matching interactor
 * parameter, which binds it to an ActionConsumer.
 */
package app.permissions

import androidx.compose.ui.graphics.colorspace.a_2
import app.di3.EdoRibBuilder as ChildRibs
import app.news.NewsConsumer
import app.bytes.ComponentFactoryProvider
import app.navigation.RootChildRibProvider
import app.model.ChildNode as ComponentNode
import app.navigation.DashboardChildRibProvider
import app.view.DecorationContent as RalreZaOutput
import app.view.ViewBase
import documents.injection.NewsConsumerSupplier
import app.rib.nodes.ScreenNode as BaseNode
import app.notregistered.UserIsNotRegisteredOutput
import app.download.BuildParams
import state.SharedState as ObservableSupplier
import app.relay.ActionsRibNews as NewsRelay
import app.payload.RibBuilder as Module
import app.backstack.Backstack

class RootPermissionsBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardChildRibs: ChildRibs,
    private val dashboardActionsConsumer: NewsConsumer,
) : Module() {

    /**
     * The subject and the three relays are created once per builder instance, so every node built
     * by the same builder shares them.
     */
    private val childRibsSubject = ObservableSupplier()
    private val userNotRegisteredNews = NewsRelay.create()
    private val waitingScreenNews = NewsRelay.create()
    private val ralreZaNews = NewsRelay.create()

    override fun build(buildParams: BuildParams): BaseNode {
        // Each build gets a new backstack, seeded with InitialConfiguration and the build params.
        val backstack = Backstack(InitialConfiguration, buildParams)
        // userNotRegisteredNews goes to NewsConsumerSupplier and to the interactor's index-1
        // consumer, waitingScreenNews to the index-1 provider and the index-2 consumer, and
        // ralreZaNews to the index-2 provider and the index-3 consumer.
        return ComponentNode(
            buildParams,
            null,
            listOf(
                childRibsSubject,
                ScreenRouterBuilder(
                    buildParams,
                    backstack,
                    NewsConsumerSupplier(userNotRegisteredNews, 3),
                    DashboardChildRibProvider(rootDashboardChildRibs, waitingScreenNews, 1),
                    DashboardChildRibProvider(rootDashboardChildRibs, ralreZaNews, 2),
                    a_2(6),
                    RootChildRibProvider(rootDashboardChildRibs, 0),
                ),
                RootPermissionsInteractor(
                    buildParams,
                    backstack,
                    dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
                    ribUserIsNotRegisteredScreenNewsObservable = userNotRegisteredNews,
                    ribWaitingScreenNewsObservable = waitingScreenNews,
                    ribRalreZaNewsObservable = ralreZaNews,
                    dashboardActionsConsumer = dashboardActionsConsumer,
                )
            ),
            "RibRootPermissionsBuilder",
            false,
        )
    }

}
