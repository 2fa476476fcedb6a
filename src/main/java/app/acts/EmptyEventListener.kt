package app.acts

import actions.ActionsObservable
import actions.RibEvent

/**
 * Drops every event. Used where list events need no handling.
 */
class EmptyEventListener : ActionsObservable {
    override fun onEvent(
        it: RibEvent
    ) {
        // Do nothing
    }
}
