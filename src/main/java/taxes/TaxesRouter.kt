/*
 * Maps each backstack route to the plugin that renders it. PlaceholderSlots becomes the loading
 * layout, and PermissionsUpdating becomes a child built through SolvaVelFunction.
 * AllPermissionsConfiguration becomes a bottom sheet holding the BraroLin screen in DEFAULT mode.
 * Each builder is fetched from its supplier and cast inside the factory, so a builder of the wrong
 * type fails only when that child is built.
 */
package taxes

import app.backstack.Backstack
import app.bankaccount.routing.ChildRibSupplier
import bottomsheet.BottomSheetDialog
import bottomsheet.BottomSheetDialogSpec
import rib.build.BuildContext
import ui.dialog.BottomSheetDialogPlugin
import app.download.BuildParams
import app.factories.SolvaVelFunction
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.navigation.RootChildRibProvider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import documents.injection.ScreenComponentSupplier
import brarolin.BraroLinBuilder
import brarolin.TaxesMode

internal class TaxesRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    val loadingLayoutBuilderProvider: RootChildRibProvider,
    val braroLinBuilderProvider: ScreenComponentSupplier,
    val ribPermissionsBuilderProvider: ChildRibSupplier<Any>
) : BaseRouterBuilder(buildParams, routingSource) {

    override fun createPlugin(routing: Routing): Plugin {
        // The when has no else yet returns a Plugin, so it must cover every subtype of
        // PermissionsUpdatingState. Adding a new route type therefore requires a branch here.
        val route = routing.route as PermissionsUpdatingState
        return when (route) {
            is PlaceholderSlots -> {
                MultiTypeProvider.createSolvaVel { buildContext: BuildContext ->
                    (loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder).build(buildContext, BooleanFlag(true))
                }
            }
            is PermissionsUpdating -> {
                MultiTypeProvider.createSolvaVel(SolvaVelFunction(6, this, route))
            }
            is AllPermissionsConfiguration -> {
                // The dialog factory builds a fresh BraroLin screen for each build context it is
                // given.
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec { bottomSheetDialog: BottomSheetDialog ->
                        bottomSheetDialog.factory = { buildContext: BuildContext ->
                            (braroLinBuilderProvider.get() as BraroLinBuilder).build(buildContext, TaxesMode.DEFAULT)
                        }
                    })
            }
        }
    }
}
