package app.auth.model

import app.payload.RibBuilder as ChatHelpers
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.helpers.RibUtils
import app.download.BuildParams
import app.node.FeatureNode
import app.model.ChildNode
import app.rib.nodes.ScreenNode as Node
import app.util.SingletonLists

class RibPasswordBuilder(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val ribPasswordNewsConsumer: NewsConsumer
): ChatHelpers() {

    /**
     * Builds a node with a view factory and a single FeatureNode plugin that shares these build
     * params, the component provider and the news consumer.
     */
    public override fun build(buildParams: BuildParams): Node = ChildNode(
        buildParams,
        RibUtils.viewFactory(buildParams, "buildParams", 5),
        SingletonLists.of(
            FeatureNode(
                buildParams,
                accountComponentFactoryProvider,
                ribPasswordNewsConsumer,
                2
            )
        ),
        "RibPasswordBuilder",
        true)

}
