/*
 * Builds the manual address input screen as a node, using the builder from AddressBuilder's
 * manual-address provider and a new default ManualAddressRequest.
 */
package address2

import rib.build.BuildContext
import app.address2.ManualAddressInputBuilder
import app.address2.ManualAddressRequest
import app.rib.nodes.ScreenNode as Rib

internal class DefaultScreenFactory(
    private val router: AddressBuilder
) : (BuildContext) -> Rib {
    override fun invoke(buildContext: BuildContext) = (router.manualAddressBuilderProvider.get() as ManualAddressInputBuilder)
        .build(buildContext, ManualAddressRequest()) as Rib
}
