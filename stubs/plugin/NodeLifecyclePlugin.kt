/*
 * Stand-in for the screen framework's node lifecycle hooks: a plugin that follows its node.
 */
package plugin

import androidx.lifecycle.LifecycleRegistry
import app.plugin.Plugin

interface NodeLifecyclePlugin : Plugin {

    /** The node was created; [nodeLifecycle] follows it until it is destroyed. */
    fun onNodeCreated(nodeLifecycle: LifecycleRegistry)

    /** The node and all its plugins are built. */
    fun onBuilt()

    /** The node was attached to its parent. */
    fun onAttach()

    /** The node was detached from its parent and destroyed. */
    fun onDetach()
}
