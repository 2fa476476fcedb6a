/*
 * Maps each route on the dashboard backstack to the plugin that builds its child node. Routes that
 * carry data pass themselves to RouteBuildLambda with a kind number. Routes without data get a
 * SimpleRouteBuildLambda, and the settings route gets no child. The builders are fetched from the
 * injected providers only when a lambda runs, and the lambdas reach them through this router.
 */
package app.dashboard2

import rib.plugin.createRibChildPlugin as provideSolvaVel
import app.routing.Routing
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.backstack.Backstack
import javax.inject.Provider
import app.download.BuildParams
import rib.plugin.NoChildren as MediaHelper

class RootRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    internal val ribDashboardBuilderProvider: Provider<*>,
    internal val ribRootProfileBuilderProvider: Provider<*>,
    internal val rootEdoBuilderProvider: Provider<*>,
    internal val braroLinBuilderProvider: Provider<*>,
    internal val ribChecksBuilderProvider: Provider<*>,
    internal val ribNotificationsBuilderProvider: Provider<*>,
    internal val ribRootPermissionsBuilderProvider: Provider<*>,
    internal val loadingLayoutBuilderProvider: Provider<*>
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * The route must be a DecorationContent, or the cast throws. Each kind number here must match
     * the branch in the lambda that casts the route. For example, Checks gets 3 because
     * RouteBuildLambda treats 3 as Checks, while PermissionsUpdating relies on that lambda's else
     * branch.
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
