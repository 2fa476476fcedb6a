/*
 * Builds the password screen node, a ChildNode with a PasswordViewFactory view and one
 * PasswordNode plugin, passing it the build params, the component factory provider and the news
 * consumer given to this builder.
 */
package app.auth.model

import app.payload.RibBuilder as ChatHelpers
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.download.BuildParams
import app.auth.model.PasswordNode as FeatureNode
import app.passwordui.PasswordViewFactory
import app.model.ChildNode
import app.rib.nodes.ScreenNode as Node

class RibPasswordBuilder(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val ribPasswordNewsConsumer: NewsConsumer
): ChatHelpers() {

    public override fun build(buildParams: BuildParams): Node = ChildNode(
        buildParams,
        PasswordViewFactory(),
        listOf(
            FeatureNode(
                buildParams,
                accountComponentFactoryProvider,
                ribPasswordNewsConsumer
            )
        ),
        "RibPasswordBuilder",
        true)

}
