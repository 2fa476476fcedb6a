/*
 * Binds a created view by calling L with its lifecycle and attaching a ViewLifecycleObserver in
 * mode 0, which checks the focused text field on start and stop.
 */
package app.rib2

import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.L
import plugin.ViewLifecyclePlugin
import ui.host.ChatEventSource

class RibViewBinder : ViewLifecyclePlugin {
    override fun onViewCreated(
        ribView: ChatEventSource,
        viewLifecycle: LifecycleRegistry
    ) {
        ribView.L(viewLifecycle)
        viewLifecycle.addObserver(ViewLifecycleObserver(this, ribView, ribView))
    }
}
