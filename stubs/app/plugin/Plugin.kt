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

    /**
     * The system back press, once the node's active children left it: true when the plugin
     * handled it (an interactor that acts on back, a router that went back one screen).
     */
    fun handleBackPress(): Boolean = false

    /** Writes what the plugin needs to restore itself after the process is recreated. */
    fun onSaveInstanceState(outState: Bundle) {}

    /**
     * As a routing's resolution: how many child nodes [build] makes. Resolutions override this;
     * [count] is its other name.
     */
    val type: Int
        get() = 0

    /** [type] under the name the routing elements use. */
    fun count(): Int = type

    /**
     * As a routing's resolution: builds the child nodes, one for each of [args] ([type] of them).
     * A dialog's resolution builds its content with [rib.build.AttachMode.NOOP], so that the
     * router attaches the node but leaves its view to the dialog. [createNodes] is its other name.
     */
    fun build(args: ArrayList<BuildContext>): List<ScreenNode> = emptyList()

    /** [build] under the name the routing elements use. */
    fun createNodes(buildContexts: List<BuildContext>): List<ScreenNode> = build(ArrayList(buildContexts))

    /**
     * As a routing's resolution: the node its children are built under when that is not the
     * router's own node; null for the router's node. [rootNode] is its other name.
     */
    val child: ScreenNode?
        get() = null

    /** [child] under the name the routing elements use. */
    fun rootNode(): ScreenNode? = child

    /** As a routing's resolution: runs each time its routing becomes active (shown). */
    fun execute() {}

    /**
     * As a routing's resolution: undoes [execute] when its routing stops being shown (a full
     * screen went over it) or leaves the back stack.
     */
    fun dismiss() {}
}
