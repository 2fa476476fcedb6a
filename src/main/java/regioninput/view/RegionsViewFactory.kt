package regioninput.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the region input screen's view ([RegionsView]) inside its parent's view; its composition
 * lives as long as the lifecycle that the parent's view tree runs under (the activity's).
 */
class RegionsViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        val owner = parent.view.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner
        return RegionsView(parent, owner.lifecycle)
    }
}
