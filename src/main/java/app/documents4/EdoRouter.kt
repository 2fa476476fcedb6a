/*
 * Picks the child RIBs to attach for each routing entry. The routing config is cast to FocusState
 * and matched. An empty cancel route gets no children. A DocumentsSigning route builds the
 * documents root and the signing root, and the signing root gets the route's payload. An empty
 * route state builds only the documents root. The builders come from Providers, and get() is
 * called each time a child list is built.
 */
package app.documents4

import app.download.BuildParams
import app.backstack.Backstack
import javax.inject.Provider
import rib.plugin.NoChildren as MediaHelper
import app.plugin.Plugin
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.router.BaseRouterBuilder
import app.routing.Routing
import rib.build.BuildContext
import app.edo.signing.RootSigningBuilder as RootDocumentsSigningBuilder
import documents.injection.RootDocumentsBuilder

class EdoRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    private val rootDocumentsSigningBuilderProvider: Provider<RootDocumentsSigningBuilder>,
    private val rootDocumentsBuilderProvider: Provider<RootDocumentsBuilder>,
) : BaseRouterBuilder(buildParams, routingSource) {

    override fun createPlugin(routing: Routing): Plugin {
        // The cast throws ClassCastException for a config that is not a FocusState, and the when
        // has no else branch.
        return when (val config = routing.config as FocusState) {
            is EmptyRouteCancel -> {
                MediaHelper()
            }
            is DocumentsSigning -> {
                // Both children are built from the same BuildContext; the documents root gets
                // RootDocumentsConfiguration(null), as in the empty state, and the signing root
                // gets config.payload.
                MultiTypeProvider.createSolvaVel { configuration: BuildContext ->
                    mutableListOf(
                        rootDocumentsBuilderProvider.get().build(
                            configuration,
                            RootDocumentsConfiguration(null)
                        ), rootDocumentsSigningBuilderProvider.get().build(
                            configuration,
                            config.payload
                        )
                    )
                }
            }
            is EmptyRouteState -> {
                MultiTypeProvider.createSolvaVel { configuration: BuildContext ->
                    mutableListOf(
                        rootDocumentsBuilderProvider.get().build(
                            configuration,
                            RootDocumentsConfiguration(null)
                        )
                    )
                }

            }
        }
    }
}
