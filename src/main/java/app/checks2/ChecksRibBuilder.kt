/*
 * Turns each checks routing configuration into a plugin for the router. createPlugin casts the
 * configuration to CheckAction and picks a plugin by its subtype: a loading screen for the waiting
 * state, bottom sheets for listing, viewing and creating checks, and a plain dialog for cancelling
 * a check. Each dialog gets a RoutingLambda with an odd kind that configures the dialog and hands
 * it the even kind that builds the screen. The providers are public properties because
 * RoutingLambda reads them from this builder when it builds the screen.
 */
package app.checks2

import bottomsheet.BottomSheetDialogSpec
import app.news.NewsConsumer
import dialog.host.DialogBuilder
import javax.inject.Provider
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import rib.build.BuildContext
import rib.plugin.createRibChildPlugin
import app.checks2.ListChecks as ListChecksAction
import app.checks2.ViewCheck as ViewCheckAction
import app.checks2.CancelCheck as CancelCheckAction
import app.checks2.CreateCheck as CreateCheckAction
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.backstack.Backstack
import ui.dialog.BottomSheetDialogPlugin
import ui.dialog.DialogPlugin

class ChecksRibBuilder(
    buildParams: BuildParams,
    routingSource: Backstack,
    val cancelCheckNewsConsumer: NewsConsumer,
    listCheckBuilderProvider: DashboardComponentSupplier<Any>,
    melbeRexBuilderProvider: DashboardComponentSupplier<Any>,
    createCheckBuilderProvider: DashboardComponentSupplier<Any>,
    loadingLayoutBuilderProvider: Provider<*>,
) : BaseRouterBuilder(buildParams, routingSource) {
    public override fun createPlugin(routing: Routing): Plugin {
        // Any configuration that is not a CheckAction throws a ClassCastException here.
        val route = routing.configuration as CheckAction
        return when (route) {
            is WaitingCheckAction -> {
                // The provider is read inside the lambda, so the loading builder is fetched only
                // when the lambda runs, not when the plugin is created.
                createRibChildPlugin { context: BuildContext -> (loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder).build(context, BooleanFlag(true)) }
            }
            is ListChecksAction -> {
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(factory = RoutingLambda(this, route, 1))
                )
            }
            is ViewCheckAction -> {
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(factory = RoutingLambda(this, route, 3))
                )
            }
            is CancelCheckAction -> {
                DialogPlugin(
                    DialogBuilder(RoutingLambda(this, route, 5))
                )
            }
            is CreateCheckAction -> {
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(factory = RoutingLambda(this, route, 7))
                )
            }
        }
    }

    /**
     * Typed as Provider<*>, so every caller must cast the result of get to the concrete builder,
     * as RoutingLambda does.
     */
    val listCheckBuilderProvider: Provider<*> = listCheckBuilderProvider
    val melbeRexBuilderProvider: Provider<*> = melbeRexBuilderProvider
    val createCheckBuilderProvider: Provider<*> = createCheckBuilderProvider
    val loadingLayoutBuilderProvider: Provider<*> = loadingLayoutBuilderProvider
}
