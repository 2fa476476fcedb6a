/*
 * Builds the not-registered screen node with a NotRegisteredViewFactory view host and a single
 * SharedState plugin. The SharedState is created once per builder, so every node built by the same
 * builder shares it. The factory receives the builder itself and can reach newsConsumer and
 * childRibs through it.
 */
package userregistration

import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import userregistration.NotRegisteredViewFactory as ComponentFactory
import app.model.ChildNode
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import state.SharedState

internal class UserNotRegisteredRibBuilder(
    val newsConsumer: NewsConsumer,
) : ChatHelpers() {

    val childRibs = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams = buildParams,
            viewHost = ComponentFactory(this, 2),
            plugins = listOf(childRibs),
            "UserIsNotRegisteredScreenRib",
            true,
        )
}
