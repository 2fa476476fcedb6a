/*
 * Once a view is created, this plugin calls L on it with the view lifecycle. For a node that is a
 * ChildNode flagged isSingleton, it also registers a PlaceholderSlots observer built from 5,
 * itself and the view. Every node-lifecycle callback is empty.
 */
package app.rib2

import androidx.lifecycle.LifecycleRegistry
import app.analytics.AnalyticsSink
import app.model.ChildNode
import com.bumptech.glide.L
import app.rib.nodes.ScreenNode
import observers.PlaceholderSlots
import plugin.NodeLifecyclePlugin
import plugin.ViewLifecyclePlugin
import ui.host.ChatEventSource

class AnalyticsRibPlugin(val analyticsTracker: AnalyticsSink, val node: ScreenNode) :
    ViewLifecyclePlugin, NodeLifecyclePlugin {
    override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
    }

    override fun onBuilt() {

    }

    override fun onAttach() {

    }

    override fun onDetach() {

    }

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        view.L(viewLifecycle)
        // Only singleton ChildNode screens get the extra observer; every other node gets just the
        // L call above.
        if (node is ChildNode) {
            if (node.isSingleton) {
                viewLifecycle.addObserver(
                    PlaceholderSlots(
                        5,
                        this,
                        view,
                    )
                )
            }
        }
    }


}
