package app.tree

import app.model.ChildNode
import app.rib.nodes.ScreenNode
import app.routing.Routing

class ChildAttacher(parentNode: ChildNode) : ChildCallbacks {
    val parent: ScreenNode = parentNode

    /**
     * The child is passed as both the first and the second argument, and routing is not used.
     * removeChild mirrors this.
     */
    override fun addChild(child: ScreenNode, routing: Routing) {
        parent.attachChild(child, child, true)
    }

    override fun removeChild(child: ScreenNode, routing: Routing) {
        parent.detachChild(child, child, true)
    }
}
