/*
 * Assembles the dashboard root from one backstack, one router that turns routes into child screens
 * and one interactor, wrapped together into a ChildNode. The router and the interactor receive the
 * same backstack and the same relay objects, and that sharing is how news and actions pass between
 * child screens and the dashboard logic. Child builders are wrapped in Providers, so each is
 * created only when its get is called. The backstack starts at the loading layout route.
 */
package app.dashboard2

import androidx.compose.ui.graphics.f_2
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.di3.EdoRibBuilder
import app.checks2.RootCheckBuilder
import app.notifications3.RootNotificationsBuilder
import documents.injection.ScreenComponentSupplier
import app.model.ChildNode
import app.rib.nodes.ScreenNode as ComponentNode
import app.dashboard2.LoadingLayoutRoute as AllPermissionsConfiguration
import javax.inject.Provider
import loading.LoadingLayoutBuilder
import app.observable.ActionsObservable
import app.download.BuildParams
import app.payload.RibBuilder
import app.relay.ActionsRibNews

internal class RootDashboardBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardRibs: EdoRibBuilder,
    private val dashboardActionsConsumer: NewsConsumer,
    private val dashboardRibActionsObservable: ActionsObservable,
    private val settingsRibNewsPublishRelay: ActionsRibNews,
    private val settingsRibActionsConsumer: NewsConsumer,
) : RibBuilder() {

    /**
     * The relays are instance fields, initialized once when the builder is constructed, so every
     * build on the same builder hands the same relay objects to the router and interactor it
     * creates.
     */
    private val dashboardNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val dashboardActionsRelay: ActionsRibNews = f_2.o("create(...)")

    /**
     * The profile pair goes both to DashboardInteractorProvider and to the interactor, which
     * connects the profile screen with the dashboard.
     */
    private val profileNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val profileActionsRelay: ActionsRibNews = f_2.o("create(...)")

    /**
     * Settings news feeds the taxes builder and settings actions feed the checks builder, and the
     * interactor receives both.
     */
    private val settingsNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val settingsActionsRelay: ActionsRibNews = f_2.o("create(...)")

    /**
     * One relay is shared by the notifications builder and the interactor.
     */
    private val permissionsNewsRelay: ActionsRibNews = f_2.o("create(...)")

    /**
     * Given to the signing builder and to the interactor.
     */
    private val rootNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val rootActionsRelay: ActionsRibNews = f_2.o("create(...)")

    override fun build(
        buildParams: BuildParams
    ): ComponentNode {

        // Each build makes a fresh backstack whose starting configuration is LoadingLayoutRoute,
        // imported here as AllPermissionsConfiguration.
        val routing = Backstack(
            AllPermissionsConfiguration,
            buildParams,
        )

        // The router and the interactor are the node's two children, and both take the routing
        // created above, which is why it has to exist before either of them.
        return ChildNode(
            buildParams,
            null,
            listOf(
                RootRouter(
                    buildParams,
                    routing,
                    ScreenComponentSupplier(
                        dashboardComponentFactoryProvider,
                        dashboardNewsRelay,
                        dashboardActionsRelay,
                        3
                    ),
                    DashboardInteractorProvider(dashboardComponentFactoryProvider, rootDashboardRibs, dashboardActionsConsumer, profileNewsRelay, profileActionsRelay, settingsRibNewsPublishRelay, settingsRibActionsConsumer),
                    Provider { app.edo.signing.RootSigningBuilder((rootDashboardRibs.messaging.d as app.di3.AppComponent).scopedInstances.value, rootDashboardRibs, rootNewsRelay, rootActionsRelay) },
                    Provider { taxes.RootTaxesRibBuilder(dashboardComponentFactoryProvider, rootDashboardRibs, settingsNewsRelay, dashboardActionsConsumer) },
                    Provider { RootCheckBuilder(dashboardComponentFactoryProvider, rootDashboardRibs, settingsActionsRelay) },
                    Provider { RootNotificationsBuilder(dashboardComponentFactoryProvider, rootDashboardRibs, permissionsNewsRelay) },
                    Provider { app.permissions.RootPermissionsBuilder(dashboardComponentFactoryProvider, rootDashboardRibs, dashboardActionsConsumer) },
                    Provider { LoadingLayoutBuilder() },
                ),
                RootDashboardInteractor(
                    buildParams,
                    routing,
                    dashboardComponentFactoryProvider,
                    dashboardRibActionsObservable,
                    dashboardNewsRelay,
                    dashboardActionsRelay,
                    profileNewsRelay,
                    profileActionsRelay,
                    settingsNewsRelay,
                    settingsActionsRelay,
                    permissionsNewsRelay,
                    rootNewsRelay,
                    rootActionsRelay,
                ),
            ),
            "RibRootDashboardBuilder",
            false
        )
    }
}
