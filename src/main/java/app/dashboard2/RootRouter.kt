package app.dashboard2

import documents.injection.ScreenComponentSupplier as DashboardBuilderProvider
import rib.plugin.createRibChildPlugin as provideSolvaVel
import app.routing.Routing
import app.documents4.RibProvider as TaxesBuilderProvider
import app.plugin.Plugin
import app.navigation.RootChildRibProvider as LoadingLayoutBuilderProvider
import app.navigation.BankDataInputRibProvider as RootEdoBuilderProvider
import app.router.BaseRouterBuilder
import app.backstack.Backstack
import app.bankaccount.routing.ChildRibSupplier as RibBuilderProvider
import app.download.BuildParams
import app.dashboard2.DashboardInteractorProvider as RootProfileBuilderProvider
import rib.plugin.NoChildren as MediaHelper

/**
 * The checks, notifications and permissions providers share the type RibBuilderProvider, so
 * swapping them still compiles. A swap shows up only as a ClassCastException when the route is
 * built.
 */
class RootRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    internal val ribDashboardBuilderProvider: DashboardBuilderProvider,
    internal val ribRootProfileBuilderProvider: RootProfileBuilderProvider,
    internal val rootEdoBuilderProvider: RootEdoBuilderProvider,
    internal val braroLinBuilderProvider: TaxesBuilderProvider,
    internal val ribChecksBuilderProvider: RibBuilderProvider,
    internal val ribNotificationsBuilderProvider: RibBuilderProvider,
    internal val ribRootPermissionsBuilderProvider: RibBuilderProvider,
    internal val loadingLayoutBuilderProvider: LoadingLayoutBuilderProvider
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * With no else branch, DecorationContent must be sealed, so a new subclass will not compile
     * until it gets a branch here. Kind numbers must match RouteBuildLambda and
     * SimpleRouteBuildLambda.
     */
    override fun createPlugin(routing: Routing): Plugin = when (val route = routing.route as DecorationContent) {
        is ProfileSettingsRoute -> MediaHelper()
        is Dashboard -> provideSolvaVel(RouteBuildLambda(this, route, 0))
        is Profile -> provideSolvaVel(RouteBuildLambda(this, route, 1))
        is DocumentsSigning -> provideSolvaVel(RouteBuildLambda(this, route, 2))
        is TaxesRoute -> provideSolvaVel(SimpleRouteBuildLambda(this, 0))
        is Checks -> provideSolvaVel(RouteBuildLambda(this, route, 3))
        is NotificationsRoute -> provideSolvaVel(SimpleRouteBuildLambda(this, 1))
        is PermissionsUpdating -> provideSolvaVel(RouteBuildLambda(this, route, 4))
        is LoadingLayoutRoute -> provideSolvaVel(SimpleRouteBuildLambda(this, 2))
    }

}
