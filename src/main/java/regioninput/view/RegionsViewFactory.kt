package regioninput.view

import ui.host.ChatEventSource
import ui.host.HostFactory
import ui.host.ParentLifecycle

/**
 * Makes the region input screen's view ([RegionsView]) inside its parent's view. The view gets a
 * lifecycle of its own, which starts out initialized (its saved state can attach and be restored
 * then) and, once the view is in place, follows the lifecycle that the parent's view tree runs under (the activity's): its
 * composition starts when that is created, and ends when that is destroyed or the view is detached.
 */
class RegionsViewFactory : HostFactory() {

    override fun invoke(parents: ParentLifecycle): ChatEventSource = RegionsView(parents.parent, parents.lifecycle)
}
