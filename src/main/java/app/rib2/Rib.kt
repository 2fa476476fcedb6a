/*
 * Logs a screen node's lifecycle. Node creation and build are logged under the "Rib" tag. A
 * RibLifecycleLogger is attached twice: in node mode to the node lifecycle, and in view mode to
 * the view lifecycle, where messages go through log under "RibView".
 */
package app.rib2

import androidx.lifecycle.LifecycleRegistry
import app.chat.util.logWithTag
import com.bumptech.glide.L
import app.rib.nodes.ScreenNode
import plugin.NodeLifecyclePlugin
import plugin.ViewLifecyclePlugin
import ui.host.ChatEventSource

class Rib(val node: ScreenNode) : ViewLifecyclePlugin, NodeLifecyclePlugin {
    companion object {
        fun log(msg: String) {
            logWithTag(4, "RibView", msg)
        }
    }

    override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        logWithTag(4, "Rib", "$node created")
        nodeLifecycle.addObserver(RibLifecycleLogger(this))
    }

    override fun onBuilt() {
        logWithTag(3, "Rib", "${node} builded")
    }

    override fun onAttach() {

    }

    override fun onDetach() {

    }

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        log("$node created")
        // The two-argument constructor selects view mode, so start and stop are logged as well as
        // destroy; the 0 itself is discarded.
        viewLifecycle.addObserver(RibLifecycleLogger(this, 0))
        view.L(viewLifecycle)
    }
}
