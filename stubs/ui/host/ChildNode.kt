/*
 * Stand-in for the screen framework's container node, which ui.host.ViewAttacher names ChildNode:
 * a node without a view of its own that shows one of its children at a time; the view that
 * attaches the container attaches that child's view in its place.
 */
package ui.host

import app.rib.nodes.ScreenNode

interface ChildNode {

    /** The child shown now. */
    val activeChild: ScreenNode
}
