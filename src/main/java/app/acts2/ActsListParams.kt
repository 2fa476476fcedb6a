package app.acts2

import androidx.compose.runtime.internal.ComposableLambda
import app.acts.ParamsMapper
import composables.ComposableSlot
import lifecycles.LifecycleAdapter

class ActsListParams(
    val title: String,
    itemContent: ComposableLambda,
    source: ParamsMapper
) {
    /**
     * Always true; ActsListBuilder passes it on as the node's enabled flag.
     */
    val enabled: Boolean = true
    val content: ComposableSlot = itemContent
    /**
     * Called with the node lifecycle when the node starts, to get the data source.
     */
    val source: (LifecycleAdapter) -> ActsDataSource = source
}
