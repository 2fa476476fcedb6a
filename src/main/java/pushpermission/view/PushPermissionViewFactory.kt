package pushpermission.view

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.auth3.PushPermissionViewImpl
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the push permission prompt's view ([PushPermissionViewImpl]) inside its parent's view, with
 * a lifecycle of its own that follows the one its parent's view tree runs under once the view is in
 * place (as the region input's view).
 */
internal class PushPermissionViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        val parentLifecycle = (parent.view.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner).lifecycle
        val viewLifecycle = ViewLifecycle()
        val view = PushPermissionViewImpl(parent, viewLifecycle.lifecycle)
        view.view.post {
            parentLifecycle.addObserver(LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) })
        }
        return view
    }

    /** The lifecycle of one prompt view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
