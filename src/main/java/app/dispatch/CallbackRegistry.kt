package app.dispatch

public class CallbackRegistry : EventSource {

    /**
     * The list is replaced on each change, never mutated. A dispatch already in progress keeps
     * iterating the old list.
     */
    public var callbacks: List<(Any?) -> Unit> = emptyList()

    public fun dispatch(value: Any?) {
        for (callback in callbacks) {
            callback(value)
        }
    }

    override fun subscribe(callback: (Any?) -> Unit): Subscription {
        // Subscribing the same callback twice adds it twice.
        callbacks = callbacks + callback
        // Removing the callback again is deferred to the returned subscription.
        return CallbackSubscription(DispatchLambda(0, this, callback as Any?))
    }
}
