package app.root2

import app.routing.Routing
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.documents4.RibProvider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.backstack.Backstack
import app.download.BuildParams
import rib.plugin.NoChildren as MediaHelper

/**
 * Each route type is mapped to the plugin that builds its screen; the transition config and 8 go
 * to the base builder unchanged.
 */
public class RootRouter(
  buildParams: BuildParams,
  routingSource: Backstack,
  private val splashBuilderProvider: BuilderProvider,
  private val registrationBuilderProvider: androidx.camera.core.processing.g_2,
  private val onboardingRibProvider: BuilderProvider,
  private val dashboardRibProvider: RibProvider,
  private val blockScreenBuilderProvider: androidx.camera.camera2.internal.compat.workaround.a_2,
  private val loadingLayoutBuilderProvider: androidx.camera.camera2.internal.compat.workaround.a_2,
) : BaseRouterBuilder(
  buildParams,
  routingSource,
  TransitionConfig(),
  8,
) {
  /**
   * As an expression with no else branch, this when must cover every route type, so a new route
   * type needs a branch here to compile. Each provider's get() runs inside the lambda, not when
   * resolve runs. Onboarding and dashboard builders also receive the route itself.
   */
  override fun createPlugin(routing: Routing): Plugin = when (val route = routing.route) {
    is EmptyRoute -> MediaHelper()
    is SplashRoute -> MultiTypeProvider.createSolvaVel { params -> splashBuilderProvider.get().build(params) }
    is RegistrationRoute -> MultiTypeProvider.createSolvaVel { params -> registrationBuilderProvider.get().build(params) }
    is OnboardingRoute -> MultiTypeProvider.createSolvaVel { params -> onboardingRibProvider.get().build(params, route) }
    is DashboardRoute -> MultiTypeProvider.createSolvaVel { params -> dashboardRibProvider.get().build(params, route) }
    is DashboardRoute2 -> MultiTypeProvider.createSolvaVel { params -> blockScreenBuilderProvider.get().build(params) }
    is BlockScreenRoute -> MultiTypeProvider.createSolvaVel { params -> blockScreenBuilderProvider.get().build(params) }
    is LoadingRoute -> MultiTypeProvider.createSolvaVel { params -> loadingLayoutBuilderProvider.get().build(params) }
    is SimpleRoute -> MultiTypeProvider.createSolvaVel { params -> blockScreenBuilderProvider.get().build(params) }
  }
}
