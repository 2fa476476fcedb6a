/*
 * Holds the acts-list screen inputs: a title, an item content slot, and a source cast unchecked to
 * a function from lifecycle to list state. enabled is always true.
 */
package app.acts2

import app.acts.ParamsMapper
import app.acts.ComposableSlot
import androidx.lifecycle.Lifecycle as LifecycleAdapter
import app.acts2.ActsListState as ActsDataSource

class ActsListParams(
    val title: String,
    itemContent: ComposableSlot,
    source: ParamsMapper
) {
    val enabled: Boolean = true
    val content: ComposableSlot = itemContent
    @Suppress("UNCHECKED_CAST")
    val source: (LifecycleAdapter) -> ActsDataSource = source as (LifecycleAdapter) -> ActsDataSource
}
