/*
 * Builds the service-check node, a ChildNode whose host creates a ServiceCheckView on its parent,
 * with the shared strategy and a fresh ServiceCheckRib as plugins.
 */
package app.transfer

import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import ui.host.RibHost
import app.servicecheck.ui.ServiceCheckView
import app.download.BuildParams
import app.plugin.Plugin
import app.model.ChildNode
import state.SharedState as Strategy
import app.rib.nodes.ScreenNode as Node

class ServiceCheckBuilder(val ribMelbeRexNewsConsumer: NewsConsumer): ChatHelpers() {

    public override fun build(buildParams: BuildParams): Node {
        return ChildNode(
	  buildParams,
	  RibHost { parent -> ServiceCheckView(parent) },
	  listOf<Plugin>(checkStrategy, ServiceCheckRib(buildParams, ribMelbeRexNewsConsumer)),
	  "RibServiceCheckBuilder",
	  true
	)
    }

    /**
     * Set once per builder, so every node this builder creates shares the same Strategy instance.
     */
    val checkStrategy = Strategy()

}
