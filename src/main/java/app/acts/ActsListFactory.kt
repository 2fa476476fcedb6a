/*
 * Builds the acts list screen node by handing the work to ActsListBuilder, with an event listener
 * that ignores events. The payload's title and ActsListPreviewLambda configure the list, and
 * ParamsMapper with variant 0 supplies its model.
 */
package app.acts

import app.acts2.ActsListBuilder
import app.acts2.ActsListParams
import app.download.BuildParams
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode as ComponentNode
import app.rib.nodes.ScreenNode
import rib.build.BuildContext
import app.payload.RibBuilder as Builder

class ActsListFactory(
    private val actsListNewsConsumer: NewsConsumer
) : Builder() {
    override fun build(buildParams: BuildParams): ComponentNode {
        val eventListener = EmptyEventListener()
        val builder: Builder = ActsListBuilder(actsListNewsConsumer, eventListener)
        // Both casts assume exact types for the build context and payload; any other type throws
        // ClassCastException.
        return builder.build(
            buildParams.buildContext as BuildContext,
            ActsListParams(
                (buildParams.payload as Payload).title,
                ActsListPreviewLambda.instance,
                ParamsMapper(buildParams, 0)
            )
        ) as ScreenNode
    }
}
