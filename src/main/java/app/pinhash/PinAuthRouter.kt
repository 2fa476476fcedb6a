package app.pinhash

import app.backstack.Backstack
import app.download.BuildParams
import app.payload.RibBuilder
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import javax.inject.Provider
import pin.PinHashItem
import rib.build.BuildContext
import rib.plugin.NoChildren
import rib.plugin.createRibChildPlugin

/**
 * The PIN sign-in's router (the routing set 1 of the first commit's shared router builder): the PIN
 * input has no child; the biometric decryption of the PIN hash shows the biometric prompt that
 * [builderProvider] builds, with the route as its payload.
 */
class PinAuthRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    val builderProvider: Provider<*>,
    val kind: Int,
) : BaseRouterBuilder(buildParams, routingSource) {

    init {
        require(kind == 1) { "No PIN routing set $kind" }
    }

    override fun createPlugin(routing: Routing): Plugin =
        when (val route = routing.configuration as PinHashItem) {
            is DecryptPinHashByBiometric -> createRibChildPlugin { context: BuildContext ->
                (builderProvider.get() as RibBuilder).build(context, route)
            }
            else -> NoChildren()
        }
}
