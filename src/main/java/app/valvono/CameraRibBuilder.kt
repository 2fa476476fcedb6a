/*
 * Assembles the camera node from buildParams, a ParamsViewFactory and one CameraInteractor that
 * receives the news consumer.
 */
package app.valvono

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import factories.ParamsViewFactory
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode

class CameraRibBuilder(onboardingComponentFactoryProvider: ComponentFactoryProvider, val ribNewsConsumer: NewsConsumer) : ChatHelpers() {

    /**
     * The same buildParams reach the view factory and the interactor, whose onCreate requires a
     * DocumentInfo payload.
     */
    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(buildParams, ParamsViewFactory(buildParams, 3), listOf(CameraInteractor(buildParams, ribNewsConsumer)), "CameraRibBuilder", true)
}
