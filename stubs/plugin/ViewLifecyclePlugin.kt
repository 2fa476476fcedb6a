/*
 * Stand-in for the screen framework's view lifecycle hook: a plugin told of each view its node
 * makes.
 */
package plugin

import androidx.lifecycle.LifecycleRegistry
import app.plugin.Plugin
import ui.host.ChatEventSource

interface ViewLifecyclePlugin : Plugin {

    /** The node made [view]; [viewLifecycle] is destroyed when the view is detached. */
    fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry)
}
