package pushpermission.view

import android.view.View
import androidx.lifecycle.Lifecycle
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
        val observer = LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) }
        view.view.post {
            parentLifecycle.addObserver(observer)
            view.view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    parentLifecycle.removeObserver(observer)
                    if (viewLifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        viewLifecycle.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    }
                }
            })
        }
        return view
    }

    /** The lifecycle of one prompt view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
