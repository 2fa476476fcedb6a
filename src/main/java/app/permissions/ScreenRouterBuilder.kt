package app.permissions

import androidx.compose.ui.graphics.colorspace.a_2
import app.download.BuildParams
import rib.plugin.NoChildren as MediaHelper
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.navigation.DashboardChildRibProvider
import app.navigation.RootChildRibProvider
import app.backstack.Backstack
import bottomsheet.BottomSheetDialogSpec
import documents.injection.NewsConsumerSupplier
import javax.inject.Provider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import ui.dialog.BottomSheetDialogPlugin

class ScreenRouterBuilder(
    buildParams: BuildParams,
    routingSource: Backstack,
    userIsNotRegisteredScreenBuilderProvider: NewsConsumerSupplier,
    waitingScreenBuilder: DashboardChildRibProvider,
    ralreZaBuilder: DashboardChildRibProvider,
    userHasAllPermissionsScreenBuilderProvider: a_2,
    loadingLayoutBuilderProvider: RootChildRibProvider,
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * Each dependency is kept only as a Provider, so the routing below depends on nothing beyond
     * get.
     */
    private val userNotRegisteredBuilder: Provider<*> = userIsNotRegisteredScreenBuilderProvider
    private val waitingScreenBuilder: Provider<*> = waitingScreenBuilder
    private val ralreZaBuilder: Provider<*> = ralreZaBuilder
    private val allPermissionsBuilder: Provider<*> = userHasAllPermissionsScreenBuilderProvider
    private val loadingLayoutBuilder: Provider<*> = loadingLayoutBuilderProvider

    /**
     * The cast throws ClassCastException for any configuration that is not a WaitingState. The
     * when has no else branch, so every WaitingState subtype needs its own arm here.
     */
    override fun createPlugin(routing: Routing): Plugin =
        when (val config = routing.configuration as WaitingState) {
            is SnackbarType -> MediaHelper()
            is WaitingConfiguration -> BottomSheetDialogPlugin(BottomSheetDialogSpec(waitingScreenBuilder::get))
            is RalreZaConfiguration -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec { ralreZaBuilder.get(config) }
            )
            is AllPermissionsConfiguration -> MultiTypeProvider.createSolvaVel(allPermissionsBuilder::get)
            is LoadingLayoutConfiguration -> BottomSheetDialogPlugin(BottomSheetDialogSpec(loadingLayoutBuilder::get))
            is DefaultWaitingState -> MultiTypeProvider.createSolvaVel(userNotRegisteredBuilder::get)
        }
}
