/*
 * Stand-in for the screen framework's builder-wide plugin, which callers name state.SharedState:
 * a builder makes one and lists it among the plugins of every node it builds, so those nodes share
 * it. It follows the nodes it is part of: each is added when it is built and leaves once
 * destroyed.
 */
package state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.plugin.Plugin
import app.rib.nodes.ScreenNode

class SharedState : Plugin {

    private val liveNodes = ArrayList<ScreenNode>()

    /** The nodes built with this plugin that are not destroyed yet, oldest first. */
    val nodes: List<ScreenNode>
        get() = liveNodes.toList()

    override fun init(node: ScreenNode) {
        liveNodes.add(node)
        node.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) liveNodes.remove(node)
        })
    }
}
