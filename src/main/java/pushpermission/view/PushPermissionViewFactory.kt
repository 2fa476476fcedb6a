package pushpermission.view

import app.auth3.PushPermissionViewImpl
import ui.host.ChatEventSource
import ui.host.HostFactory
import ui.host.ParentLifecycle

/**
 * Makes the push permission prompt's view ([PushPermissionViewImpl]) inside its parent's view, with
 * a lifecycle of its own that follows the one its parent's view tree runs under once the view is in
 * place (as the region input's view).
 */
internal class PushPermissionViewFactory : HostFactory() {

    override fun invoke(parents: ParentLifecycle): ChatEventSource = PushPermissionViewImpl(parents.parent, parents.lifecycle)
}
