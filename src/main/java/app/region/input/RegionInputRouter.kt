/*
 * Maps each backstack configuration to a plugin. The main screen and the loading screen become
 * routed screens, and the search screen becomes a bottom sheet dialog. Each is built through one
 * of the three stored providers.
 */
package app.region.input

import bottomsheet.BottomSheetDialogSpec
import app.edo.signing.AddressBuilderProvider as BuilderProvider
import ui.dialog.BottomSheetDialogPlugin
import rib.plugin.toPlugin
import app.routing.Routing
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.backstack.Backstack
import javax.inject.Provider
import app.download.BuildParams

class RegionInputRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    mainRegionInputScreenBuilderProvider: BuilderProvider,
    searchRegionInputScreenBuilderProvider: BuilderProvider,
    loadingLayoutBuilderProvider: LoadingLayoutBuilderProvider,
) : BaseRouterBuilder(
    buildParams,
    routingSource,
) {
    /**
     * Widened to Provider<*>, so each caller casts the result of get() to the builder type it
     * expects.
     */
    val mainRegionInputScreenBuilderProvider: Provider<*> = mainRegionInputScreenBuilderProvider
    val searchRegionInputScreenBuilderProvider: Provider<*> = searchRegionInputScreenBuilderProvider
    val loadingLayoutBuilderProvider: Provider<*> = loadingLayoutBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        // The when is an expression over EmptyState, so a new subclass without a branch here stops
        // compiling; a configuration of any other type throws ClassCastException at the cast.
        return when (val configuration = routing.configuration as EmptyState) {
            is AllPermissionsConfiguration -> ScreenRoutingLambda2(this).toPlugin()

            is SearchRegionInputScreen -> BottomSheetDialogPlugin(
                dialog = BottomSheetDialogSpec(
                    factory = SearchRegionInputLambda(
                        router = this,
                        dependency = configuration
                    )
                )
            )
            is LoadingScreen -> ScreenRoutingLambda(this).toPlugin()

        }
    }
}
