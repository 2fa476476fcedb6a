/*
 * Creates the photo preview screen's node: a ComponentNode with the build params, a fresh
 * PhotoPreviewViewFactory and one child. That child is a PhotoPreviewRib given the same params and
 * this builder's news consumer.
 */
package photopreview

import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode as ComponentNode

class PhotoPreviewRibBuilder(
    onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val ribNewsConsumer: NewsConsumer
) : ChatHelpers() {
    override fun build(buildParams: BuildParams): ScreenNode {
        val factory = PhotoPreviewViewFactory()
        val children = listOf(
            PhotoPreviewRib(buildParams, ribNewsConsumer)
        )
        return ComponentNode(
            buildParams,
            factory,
            children,
            "PhotoPreviewScreenRibBuilder",
            true
        )
    }
}
