/*
 * Stand-in for the screen framework's routing events, which ui.host.ViewAttacher queues in a
 * router's routing-state pool when the router's node's view is attached or detached.
 */
package routing

import callbacks.RoutingCallback

/** Something a router's [RoutingStatePool] runs in its turn. */
sealed class RoutingEvent(val callback: RoutingCallback)

/** The router's node's view was attached. */
class AttachRoutingEvent(callback: RoutingCallback) : RoutingEvent(callback)

/** The router's node's view is being detached. */
class DetachRoutingEvent(callback: RoutingCallback) : RoutingEvent(callback)
