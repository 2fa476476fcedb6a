/*
 * Stand-in for the screen framework's Plugin: a part that a node holds (an interactor, a router,
 * a lifecycle logger), and also what a router resolves a routing to (the child nodes to build,
 * or a dialog to show). Every member has a default, so each plugin overrides only its own part.
 */
package app.plugin

import android.os.Bundle
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

interface Plugin {

    /** Called once by the node that holds this plugin, when the node is built. */
    fun init(node: ScreenNode) {}

    /** True while the plugin has work in flight, so its node counts as busy. */
    fun isActive(): Boolean = false

    /** Writes what the plugin needs to restore itself after the process is recreated. */
    fun onSaveInstanceState(outState: Bundle) {}

    /** As a routing's resolution: how many child nodes [createNodes] builds. */
    fun count(): Int = 0

    /**
     * As a routing's resolution: builds the child nodes, one for each of [buildContexts]
     * ([count] of them).
     */
    fun createNodes(buildContexts: List<BuildContext>): List<ScreenNode> = emptyList()

    /**
     * As a routing's resolution: the node its children are built under when that is not the
     * router's own node; null for the router's node.
     */
    fun rootNode(): ScreenNode? = null

    /** As a routing's resolution: runs when its routing becomes the active one. */
    fun execute() {}

    /** As a routing's resolution: undoes [execute] when its routing leaves the back stack. */
    fun dismiss() {}
}
