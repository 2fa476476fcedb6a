package app.factories

import app.permissions.Payload as PermissionsPayload
import app.payload.RibBuilder as RootPermissionsBuilder
import app.rib.nodes.ScreenNode
import rib.build.BuildContext
import taxes.PermissionsUpdating
import taxes.TaxesRouter

/**
 * A router's child factory picked by [kind] (the first commit's shared factory of several routers):
 * 6 builds the permissions update of the taxes root ([router] a TaxesRouter, [route] its
 * PermissionsUpdating) with the route's strategy.
 */
internal class SolvaVelFunction(
    private val kind: Int,
    private val router: Any,
    private val route: Any,
) : (BuildContext) -> ScreenNode {

    override fun invoke(buildContext: BuildContext): ScreenNode = when (kind) {
        6 -> ((router as TaxesRouter).ribPermissionsBuilderProvider.get() as RootPermissionsBuilder)
            .build(buildContext, PermissionsPayload((route as PermissionsUpdating).strategy))
        else -> throw IllegalArgumentException("No child factory of kind $kind")
    }
}
