/*
 * Builds the push-permission child node. Each build call makes a fresh PushPermissionNode from the
 * same build params plus this builder's component factory provider and news consumer. That node is
 * the single plugin of a ChildNode whose view comes from PushPermissionViewFactory.
 */
package pushpermission

import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.download.BuildParams
import app.model.ChildNode
import pushpermission.view.PushPermissionViewFactory
import app.payload.RibBuilder
import app.model.ChildNode as ComponentNode

internal class RibPushPermissionBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val pushPermissionNewsConsumer: NewsConsumer,
) : RibBuilder() {

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams = buildParams,
            viewHost = PushPermissionViewFactory(),
            plugins = listOf(
                PushPermissionNode(
                    buildParams = buildParams,
                    onboardingComponentFactoryProvider = onboardingComponentFactoryProvider,
                    pushPermissionNewsConsumer = pushPermissionNewsConsumer,
                )
            ),
            name = "RibPushPermissionBuilder",
        )
}
