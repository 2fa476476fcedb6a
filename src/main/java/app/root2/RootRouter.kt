/*
 * Builds the plugin for each routing on the backstack. EmptyRoute gets a MediaHelper. Every other
 * route wraps a BlockScreenFactory or ProfileNodeFactory in createSolvaVel, passing this router so
 * the factory can reach the builder providers held here.
 */
package app.root2

import app.routing.Routing
import rib.plugin.RibChildPlugins as MultiTypeProvider
import javax.inject.Provider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.backstack.Backstack
import app.download.BuildParams
import rib.plugin.NoChildren as MediaHelper

/**
 * Each route type is mapped to the plugin that builds its screen (BlockScreenFactory and
 * ProfileNodeFactory pick the builder and its payload). The framework's router takes no
 * transition, so TransitionConfig's slide is not applied.
 */
public class RootRouter(
  buildParams: BuildParams,
  routingSource: Backstack,
  internal val splashBuilderProvider: Provider<*>,
  internal val registrationBuilderProvider: Provider<*>,
  internal val onboardingRibProvider: Provider<*>,
  internal val dashboardRibProvider: Provider<*>,
  internal val blockScreenBuilderProvider: Provider<*>,
  internal val loadingLayoutBuilderProvider: Provider<*>,
) : BaseRouterBuilder(
  buildParams,
  routingSource,
) {
  /**
   * The cast throws ClassCastException if a routing carries anything other than Route. Because
   * this when is an expression with no else, its branches must cover every Route subtype to
   * compile. Onboarding and Dashboard pass the route itself, so their builders receive its
   * payload. DashboardRoute and DashboardRoute2 use different factories: index 1 of
   * ProfileNodeFactory versus index 2 of BlockScreenFactory.
   */
  override fun createPlugin(routing: Routing): Plugin = when (val route = routing.route as Route) {
    is EmptyRoute -> MediaHelper()
    is SplashRoute -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 0))
    is RegistrationRoute -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 1))
    is OnboardingRoute -> MultiTypeProvider.createSolvaVel(ProfileNodeFactory(this, route, 0))
    is DashboardRoute -> MultiTypeProvider.createSolvaVel(ProfileNodeFactory(this, route, 1))
    is DashboardRoute2 -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 2))
    is BlockScreenRoute -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 3))
    is LoadingRoute -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 4))
    is SimpleRoute -> MultiTypeProvider.createSolvaVel(BlockScreenFactory(this, 5))
  }
}
