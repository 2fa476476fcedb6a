/*
 * Exposes the raw, untyped acts list as ActsListState.
 */
package app.acts

import app.acts2.ActsListState

class ActsListModel(
    override val actsList: List<*>
) : ActsListState
