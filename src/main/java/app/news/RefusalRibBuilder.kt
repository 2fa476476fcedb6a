/*
 * Builds the refusal screen node with its own view host and marks it as the root of a new child
 * backstack.
 */
package app.news

import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import screens.ScreenInterceptor
import state.SharedState

class RefusalRibBuilder(
    val newsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * Created once per builder, so every node this builder builds gets the same state instance.
     */
    val refusalState: SharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams = buildParams,
            viewHost = ScreenInterceptor(buildParams, this, 2),
            plugins = listOf(refusalState),
            name = "RefusalByFnsBuilder",
            newRootOfChildBackStack = true
        )
    }
}
