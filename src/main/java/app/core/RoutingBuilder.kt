/*
 * Builds the plugin for each routing configuration, choosing among three configuration families by
 * kind. Empty configurations of each family get a NoChildren plugin. The others get either a
 * dialog whose content comes from a RoutingMapper, or a child plugin from
 * RibChildPlugins.createSolvaVel around an ActorFunction. A subtype outside the listed cases
 * throws NoWhenBranchMatchedException, and a configuration of the wrong base type throws
 * ClassCastException.
 */
package app.core

import setuppin.EmptySetupPinItem as EmptySvItem
import setuppin.SetupBiometricData
import biometric.SvItem
import dialog.host.DialogBuilder
import ui.dialog.DialogPlugin
import auth.session.RibActorFunction as ActorFunction
import javax.inject.Provider
import rib.plugin.NoChildren as MediaHelper
import app.backstack.Backstack
import app.download.BuildParams
import app.pinhash.DecryptPinHashByBiometric
import app.pinhash.EmptyPinHashItem as EmptyJnItem
import pin.PinHashItem
import app.plugin.Plugin
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.routing.Routing
import app.router.BaseRouterBuilder

// kind selects the routing set: 0 rib actions, 1 pin hash decryption, otherwise biometric setup
class RoutingBuilder
    (
    buildParams: BuildParams,
    routingSource: Backstack,
    val builderProvider: Provider<*>,
    val kind: Int
) : BaseRouterBuilder(buildParams, routingSource) {

    override fun createPlugin(routing: Routing): Plugin {
        when (kind) {
            0 -> {
                return when (val rr = routing.configuration as ParcelableEntity) {
                    is EmptyRoute2 -> MediaHelper()
                    is ActionRib -> {
                        // When a kind 1 mapper is invoked with a DialogBuilder, it sets that
                        // builder's listener to a kind 0 mapper. The kind 0 mapper takes a
                        // ConfirmationBuilder from builderProvider and builds with this
                        // ActionRib's payload, so builderProvider must supply a
                        // ConfirmationBuilder.
                        val provider = RoutingMapper(this, rr, 1)
                        DialogPlugin(DialogBuilder(provider))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // ActorFunction receives 12 here and 16 for biometric setup, together with this
                // builder and the matched configuration.
                return when (val x = routing.configuration as PinHashItem) {
                    is EmptyJnItem -> MediaHelper()
                    is DecryptPinHashByBiometric -> MultiTypeProvider.createSolvaVel(
                        ActorFunction(
                            12,
                            this,
                            x
                        )
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                return when (val x = routing.configuration as SvItem) {
                    is EmptySvItem -> MediaHelper()
                    is SetupBiometricData -> MultiTypeProvider.createSolvaVel(
                        ActorFunction(
                            16,
                            this,
                            x
                        )
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
