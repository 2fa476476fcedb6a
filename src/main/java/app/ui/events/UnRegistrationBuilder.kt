/*
 * Builds the unregistration screen node from a view factory that creates UnregistrationView, plus
 * a list holding a SharedState and an UnRegistrationNode that receives the injected news consumer.
 */
package app.ui.events

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import ui.host.RibHost
import ui.unregistration.UnregistrationView
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import state.SharedState

class UnRegistrationBuilder(
    ribUnRegistrationNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * Created once per builder, so every node this builder builds gets the same SharedState
     * instance.
     */
    private val newsPublisherRegistry = SharedState()
    private val newsConsumer = ribUnRegistrationNewsConsumer

    override fun build(buildParams: BuildParams): ComponentNode {
        val viewFactory = RibHost { parent -> UnregistrationView(parent) }
        return ChildNode(
            buildParams,
            viewFactory,
            listOf(newsPublisherRegistry, UnRegistrationNode(buildParams, newsConsumer)),
            "RibUnRegistrationBuilder",
            true
        )
    }
}
