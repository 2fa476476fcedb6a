/*
 * Stand-in for the screen framework's child resolution, which callers name rib.RibFactoryWrapper:
 * what a router resolves a routing to when the routing names one child screen (or several), built by a
 * function of its BuildContext.
 */
package rib

import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

/**
 * @param factory builds the child node from its BuildContext.
 */
class RibFactoryWrapper(private val factory: Function1<*, *>) : Plugin {

    override val type: Int
        get() = 1

    override fun build(args: ArrayList<BuildContext>): List<ScreenNode> {
        @Suppress("UNCHECKED_CAST")
        val build = factory as (BuildContext) -> Any?
        // A factory may build several children for one routing (a list of them).
        return args.flatMap { context -> build(context).let { it as? List<*> ?: listOf(it) } }.map { it as ScreenNode }
    }
}
