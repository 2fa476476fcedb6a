/*
 * Turns each routing entry into a plugin that builds the matching child screen. The constructor
 * keeps its screen-builder providers as Provider<*>, and createPlugin casts the routing
 * configuration to WaitingState and picks a branch by its subtype. The initial configuration gets
 * a plugin with no children. Other screens open in a bottom-sheet dialog or are built directly as
 * child ribs. In the lambda branches, a provider's get() is called only when the lambda runs.
 */
package app.permissions

import androidx.compose.ui.graphics.colorspace.a_2
import app.notregistered.UserNotRegisteredParams
import app.payload.RibBuilder
import app.permissions.InitialConfiguration as SnackbarType
import app.permissions.WaitingScreen as WaitingConfiguration
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import rib.build.BuildContext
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
     * Each provider is cast to its builder type only at build time, so a provider of the wrong
     * type fails with ClassCastException when that screen is built, not here.
     */
    private val userNotRegisteredBuilder: Provider<*> = userIsNotRegisteredScreenBuilderProvider
    internal val frameProvider: Provider<*> = waitingScreenBuilder
    private val ralreZaBuilder: Provider<*> = ralreZaBuilder
    private val allPermissionsBuilder: Provider<*> = userHasAllPermissionsScreenBuilderProvider
    private val loadingLayoutBuilder: Provider<*> = loadingLayoutBuilderProvider

    /**
     * A configuration that is not a WaitingState fails the cast with ClassCastException. The
     * loading branch always passes BooleanFlag(true), and the default branch passes the fixed
     * UserNotRegisteredParams whatever the configuration holds.
     */
    override fun createPlugin(routing: Routing): Plugin =
        when (val config = routing.configuration as WaitingState) {
            is SnackbarType -> MediaHelper()
            is WaitingConfiguration -> BottomSheetDialogPlugin(BottomSheetDialogSpec(ChildRibBuilder(this, config, 1)))
            is RalreZaConfiguration -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec { it.factory = { context -> (ralreZaBuilder.get() as RibBuilder).build(context, config) } }
            )
            is AllPermissionsConfiguration -> MultiTypeProvider.createSolvaVel { context: BuildContext -> (allPermissionsBuilder.get() as RibBuilder).build(context, config) }
            is LoadingLayoutConfiguration -> BottomSheetDialogPlugin(BottomSheetDialogSpec { it.factory = { context -> (loadingLayoutBuilder.get() as LoadingLayoutBuilder).build(context, BooleanFlag(true)) } })
            is DefaultWaitingState -> MultiTypeProvider.createSolvaVel { context: BuildContext -> (userNotRegisteredBuilder.get() as RibBuilder).build(context, UserNotRegisteredParams) }
        }
}
