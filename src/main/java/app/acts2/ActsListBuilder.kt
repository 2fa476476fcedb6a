package app.acts2

import app.acts.ActionsRelay
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import lists.IntSlotLambda
import app.news.NewsConsumer
import sources.NewsSource

class ActsListBuilder(
    val newsConsumer: NewsConsumer,
    actions: ActionsRelay,
) : ChatHelpers() {
    val actions: NewsSource = actions

    /**
     * The payload must be ActsListParams, otherwise the cast throws.
     */
    override fun build(buildParams: BuildParams) =
        with(buildParams.payload as ActsListParams) {
            ChildNode(
                dependency = buildParams,
                factory = SolvaVel(this@ActsListBuilder, this, 0),
                interactor = IntSlotLambda.singletonList(
                    ActsListInteractor(
                        buildParams,
                        source,
                        newsConsumer,
                        actions
                    )
                ),
                tag = "GardaTo-ActsListBuilder",
                enabled = enabled,
            )
        }
}
