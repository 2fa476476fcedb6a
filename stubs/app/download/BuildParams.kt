/*
 * Stand-in for the screen framework's BuildParams (the RIB framework no registry serves): what a
 * builder gets to build one node, the caller's payload and the BuildContext that places the node
 * in the tree.
 */
package app.download

import android.os.Bundle
import rib.build.BuildContext

/**
 * @param payload what the caller hands to the screen; each builder casts it to its own type.
 * @param buildContext where the node stands in the tree and the state it saved last time.
 */
class BuildParams(
    val payload: Any?,
    val buildContext: BuildContext,
) {

    /**
     * The bundle the node wrote on its last [app.rib.nodes.ScreenNode.onSaveInstanceState], or
     * null on a first build.
     */
    val savedInstanceState: Bundle?
        get() = buildContext.savedInstanceState

    /** The same as [payload]; the bank requisites root names it so. */
    val extras: Any?
        get() = payload

    /** The same as [payload]; the tax-service app connection's router names it so. */
    val input: Any?
        get() = payload

    /** The same as [savedInstanceState]; the file selector calls it so. */
    fun savedInstanceState(): Bundle? = savedInstanceState
}
