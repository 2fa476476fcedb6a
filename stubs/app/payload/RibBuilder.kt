/*
 * Stand-in for the screen framework's builder base, which callers name RibBuilder (also
 * BaseRibBuilder, Builder): builds one screen's node from a payload at the place in the tree a
 * BuildContext names. (The first commit's chat.util.ChatHelpers carries the same build step among
 * many unrelated helpers; the builders that extended it import this class under that name, and
 * their buildNode/buildRib/createNode overrides are named build.)
 */
package app.payload

import app.download.BuildParams
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

abstract class RibBuilder {

    /** Builds the screen's node, its view factory and its plugins from [buildParams]. */
    abstract fun build(buildParams: BuildParams): ScreenNode

    /** Builds the node for [payload] where [buildContext] says, e.g. as a router's child. */
    fun build(buildContext: BuildContext, payload: Any?): ScreenNode =
        build(BuildParams(payload, buildContext))

    /** The same as [build] for a [payload]; the region input's routes name it so. */
    fun create(buildContext: BuildContext, payload: Any?): ScreenNode = build(buildContext, payload)
}
