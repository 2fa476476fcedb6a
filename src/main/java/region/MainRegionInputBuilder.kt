/*
 * Builds the region input child node. Each build wraps a new MainRegionInputNode, which shares the
 * build params, the registration component provider and the news consumer. That node is the sole
 * plugin of a ChildNode whose view comes from RegionsViewFactory.
 */
package region

import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.model.ChildNode
import regioninput.view.RegionsViewFactory
import app.model.ChildNode as ComponentNode

internal class MainRegionInputBuilder(
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
) : ChatHelpers() {

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams = buildParams,
            viewHost = RegionsViewFactory(),
            plugins = listOf(
                MainRegionInputNode(
                    buildParams = buildParams,
                    registrationComponentFactoryProvider = registrationComponentFactoryProvider,
                    newsConsumer = newsConsumer,
                )
            ),
            name = "MainRegionInputBuilder",
        )
}
