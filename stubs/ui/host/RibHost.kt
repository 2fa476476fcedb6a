/*
 * Stand-in for the screen framework's view factory, which callers name ui.host.RibHost: makes the
 * view of a node inside the view of its parent.
 */
package ui.host

fun interface RibHost {

    /** Makes the node's view; [parent] gives the context and the view group it goes into. */
    fun createView(parent: ChatEventSource): ChatEventSource
}
