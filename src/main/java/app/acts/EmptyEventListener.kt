/*
 * ActionsObservable that discards every RibEvent passed to subscribe.
 */
package app.acts

import app.observable.ActionsObservable
import app.observable.RibEvent

class EmptyEventListener : ActionsObservable {
    override fun subscribe(
        it: RibEvent
    ) {
        // Do nothing
    }
}
