/*
 * Chooses how each address route is shown: the main input screen is attached as a child node,
 * while search and the default route each open in a bottom sheet. Building the actual screens is
 * left to factory objects that read this builder's three providers when invoked.
 */
package address2

import app.backstack.Backstack
import bottomsheet.BottomSheetDialogSpec as BottomSheetDialog
import app.download.BuildParams
import documents.injection.ScreenComponentSupplier as ScreenBuilderProvider
import ui.dialog.BottomSheetDialogPlugin as DialogResolution
import javax.inject.Provider
import app.edo.signing.AddressBuilderProvider as DialogBuilderProvider
import app.plugin.Plugin as Resolution
import rib.plugin.RibChildPlugins.create as child
import address2.DefaultAddressScreen as SnackbarType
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
     * Widened to Provider<*> for the factories, which cast get() to the concrete builder type, so
     * a provider yielding another type fails there.
     */
    val mainAddressInputScreenBuilderProvider: Provider<*> = mainAddressInputScreenBuilderProvider
    val searchAddressBuilderProvider: Provider<*> = searchAddressBuilderProvider
    val manualAddressBuilderProvider: Provider<*> = manualAddressBuilderProvider

    /**
     * The configuration must be an AddressScreen or this cast throws; the route object itself is
     * passed on so RoutingScreenFactory can pick the builder.
     */
    override fun createPlugin(routing: Routing): Resolution = when (val route = routing.configuration as AddressScreen) {
        is MainAddressInputScreen -> child(RoutingScreenFactory(this, route))
        is SearchAddressScreen -> DialogResolution(BottomSheetDialog {
            it.factory = RoutingScreenFactory(this@AddressBuilder, route)
        })
        is SnackbarType -> DialogResolution(BottomSheetDialog {
            // This factory is given no route and always builds the manual input screen from a new
            // ManualAddressRequest.
            it.factory = DefaultScreenFactory(this@AddressBuilder)
        })
    }
}
