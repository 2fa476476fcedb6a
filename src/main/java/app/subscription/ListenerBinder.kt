package app.subscription

import app.dispatch.Disposable
import app.dispatch.Middleware
import observable.ObservableStore
import observable.StoreSnapshots

internal class ListenerBinder(
    private val configuration: ConfigurationSource,
    flag: Boolean
) : Middleware {

    override fun observe(callback: (Any?) -> Unit): Disposable {
        // Throws ClassCastException unless the configuration source is also an ObservableStore.
        val store = configuration as ObservableStore
        // Captured before subscribing, so a first notification equal to it is never reported.
        var snapshot = StoreSnapshots.capture(store.state)
        // Only report a new snapshot to the callback when it differs from the last one.
        return store.observe {
            val next = StoreSnapshots.capture((configuration as ObservableStore).state)
            if (next != snapshot) {
                snapshot = next
                callback(next)
            }
        }
    }

}
