package address2

import app.backstack.Backstack
import bottomsheet.BottomSheetDialog
import app.download.BuildParams
import documents.injection.ScreenBuilderProvider
import dialog.DialogResolution
import javax.inject.Provider
import provider.DialogBuilderProvider
import resolution.Resolution
import resolver.child
import app.router.BaseRouterBuilder
import app.routing.Routing

internal class AddressBuilder(
    buildParams: BuildParams,
    routingSource: Backstack,
    mainAddressInputScreenBuilderProvider: ScreenBuilderProvider,
    searchAddressBuilderProvider: DialogBuilderProvider,
    manualAddressBuilderProvider: DialogBuilderProvider
) : BaseRouterBuilder(buildParams, routingSource) {
    /**
     * These are exposed as plain Provider, so the screen factories cast each result themselves.
     */
    val mainAddressInputScreenBuilderProvider: Provider<*> = mainAddressInputScreenBuilderProvider
    val searchAddressBuilderProvider: Provider<*> = searchAddressBuilderProvider
    val manualAddressBuilderProvider: Provider<*> = manualAddressBuilderProvider

    /**
     * The configuration must be an AddressScreen. Only the main input becomes a child; the other
     * routes open as bottom-sheet dialogs.
     */
    override fun createPlugin(routing: Routing): Resolution = when (val route = routing.configuration as AddressScreen) {
        is MainAddressInputScreen -> child(RoutingScreenFactory(this, route))
        is SearchAddressScreen -> DialogResolution(BottomSheetDialog {
            contentFactory = RoutingScreenFactory(this@AddressBuilder, route)
        })
        is SnackbarType -> DialogResolution(BottomSheetDialog {
            contentFactory = DefaultScreenFactory(this@AddressBuilder)
        })
    }
}
