/*
 * Builds the acts-list node. It casts the build payload to ActsListParams, then assembles a
 * ChildNode. The node's view comes from a SolvaVel in mode 0. Its single plugin is an
 * ActsListInteractor in list mode, which receives the params' source, the news consumer and the
 * actions.
 */
package app.acts2

import app.observable.ActionsObservable as ActionsRelay
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import functions.Lists as IntSlotLambda
import app.news.NewsConsumer
import sources.NewsSource

class ActsListBuilder(
    val newsConsumer: NewsConsumer,
    actions: ActionsRelay,
) : ChatHelpers() {
    /**
     * The relay is exposed as a NewsSource, which is the type the interactor's list-mode
     * constructor takes.
     */
    val actions: NewsSource = actions

    override fun build(buildParams: BuildParams) =
        with(buildParams.payload as ActsListParams) {
            ChildNode(
                buildParams = buildParams,
                viewHost = SolvaVel(this@ActsListBuilder, this, 0),
                plugins = IntSlotLambda.singletonList(
                    ActsListInteractor(
                        buildParams,
                        source,
                        newsConsumer,
                        actions
                    )
                ),
                name = "GardaTo-ActsListBuilder",
                newRootOfChildBackStack = enabled,
            )
        }
}
