/*
 * Builds the waiting-screen node as a ChildNode. Its view host is a ScreenInterceptor over this
 * factory, and its plugins are the factory's shared state and a new view binder.
 */
package app.waitingscreen

import app.download.BuildParams
import app.model.ChildNode
import app.view.Frame
import screens.ScreenInterceptor
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import state.SharedState

class WaitingScreenFactory(
    val newsConsumer: NewsConsumer
) : Frame() {

    /**
     * Created once per factory, so every node built by the same factory gets this same SharedState
     * instance.
     */
    val sharedState = SharedState()

    /**
     * Each call creates a new WaitingScreenBinder, while sharedState is reused across calls.
     */
    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams = buildParams,
            viewHost = ScreenInterceptor(
                buildParams,
                this,
                3
            ),
            plugins = listOf(
                sharedState,
                WaitingScreenBinder(buildParams)
            ),
            name = "WaitingScreenBuilder",
            newRootOfChildBackStack = true
        )
}
