/*
 * Stand-in for the screen framework's routing-state pool: the queue in which a router's view
 * events wait for their turn, so that an event queued while another runs (a dialog shown while a
 * view is attached) runs after it, in order.
 */
package routing

import app.router.BaseRouterBuilder

class RoutingStatePool(private val router: BaseRouterBuilder) {

    private val pending = ArrayDeque<RoutingEvent>()
    private var running = false

    /** Runs [event] now, or after the events before it when one is running. */
    fun enqueue(event: RoutingEvent) {
        pending.addLast(event)
        if (running) return
        running = true
        try {
            while (pending.isNotEmpty()) {
                pending.removeFirst().callback.invoke(router)
            }
        } finally {
            running = false
        }
    }
}
