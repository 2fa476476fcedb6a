/*
 * Builds the splash subtree for the given build params: a single ChildNode labelled
 * "RibSplashBuilder" with a view factory that refers back to this builder, and one SplashRibNode
 * that shares the builder's news consumer.
 */
package app.splash

import app.model.ChildNode
import app.report2.ReportBase
import app.news.NewsConsumer
import app.download.BuildParams
import app.bytes.ComponentFactoryProvider
import app.model.ChildNode as ComponentNode
import chat.util.NodeLists

class SplashRibBuilder(val splashComponentFactoryProvider: ComponentFactoryProvider,
    val splashRibNewsConsumer: NewsConsumer
) : ReportBase() {
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            SplashViewFactory(this),
            NodeLists.of(SplashRibNode(buildParams, splashRibNewsConsumer)),
            "RibSplashBuilder",
            true
        )
    }
}
