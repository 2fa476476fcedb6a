/*
 * Holds a parcelable element with only its routing and saved bundles. Resolving it asks the router
 * builder for a plugin for that routing and logs any mismatch between the bundle count and the
 * plugin's count. It then builds one context anchored to the plugin root, or to the parent, and
 * creates one node per count with the bundle at the same index.
 */
package app.element

import android.os.Bundle
import android.os.Parcelable
import rib.build.ActivationMode
import rib.build.BuildContext
import rib.build.Child as ChildRoute
import kotlinx.parcelize.Parcelize
import logging.DefaultLogger
import app.rib.nodes.ScreenNode
import app.provider.ActivityProvider
import app.router.BaseRouterBuilder
import app.routing.Routing

@Parcelize
data class Unresolved(
    override val activationState: ActivationState,
    val routing: Routing,
    val bundles: List<Bundle>,
) : Node(), Parcelable {
    init {
        // An ACTIVE value fails at construction, including when the element is rebuilt from a
        // parcel.
        if (activationState == ActivationState.ACTIVE) {
            throw IllegalStateException("Unresolved elements cannot be ACTIVE")
        }
    }

    override fun resolve(
        resolver: BaseRouterBuilder,
        parentNode: ScreenNode,
    ): Resolved {
        @Suppress("DEPRECATION")
        bundles.forEach {
            // The class loader is set so that parcelables inside the bundles can be read.
            it.classLoader = Node::class.java.classLoader
        }

        val resolution = resolver.createPlugin(routing)
        // A mismatch is only logged. With 3 bundles and 2 nodes, the third bundle goes unused. An
        // empty list means no saved state and is not reported.
        if (bundles.isNotEmpty() && bundles.size != resolution.count()) {
            // The default logger is created once and stored for later calls.
            val logger = ActivityProvider.logger ?: DefaultLogger().also { ActivityProvider.logger = it }
            logger.log("Bundles size ${bundles.size} don't match expected nodes count ${resolution.count()}", null)
        }

        val buildContext = BuildContext(
            ancestryInfo = ChildRoute(
                anchor = resolution.rootNode() ?: parentNode,
                creatorRouting = routing
            ),
            activationMode = ActivationMode.ATTACH_TO_PARENT,
            savedInstanceState = null,
            customisations = parentNode.buildContext.customisations.customisationsFor(parentNode::class),
            defaultPlugins = parentNode.buildContext.defaultPlugins
        )

        // Each created node receives the saved bundle at its index, if there is one
        val createdNodes = resolution.createNodes(
            List(resolution.count()) { index ->
                buildContext.copy(savedInstanceState = bundles.getOrNull(index))
            }
        )

        return Resolved(
            activationState = activationState,
            routing = routing,
            resolution = resolution,
            nodes = createdNodes,
            bundles = bundles
        )
    }

    override fun toUnresolved() = this
    override fun deactivate() = copy(activationState = ActivationState.INACTIVE)
}
