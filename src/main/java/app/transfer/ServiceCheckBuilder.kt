package app.transfer

import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.helpers.RibUtils
import app.download.BuildParams
import app.plugin.Plugin
import app.model.ChildNode
import app.strategy.Strategy
import app.rib.nodes.ScreenNode as Node
import app.util.ListUtils

class ServiceCheckBuilder(val ribMelbeRexNewsConsumer: NewsConsumer): ChatHelpers() {

    public override fun build(buildParams: BuildParams): Node {
        return ChildNode(
	  buildParams,
	  RibUtils.viewFactory(buildParams, "buildParams", 11),
	  ListUtils.of<Plugin>(checkStrategy, ServiceCheckRib(buildParams, ribMelbeRexNewsConsumer)),
	  "RibServiceCheckBuilder",
	  true
	)
    }

    /**
     * This is initialized at construction, so it is set before any build call.
     */
    val checkStrategy = Strategy()

}
