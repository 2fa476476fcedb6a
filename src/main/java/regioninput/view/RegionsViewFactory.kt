package regioninput.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the region input screen's view ([RegionsView]) inside its parent's view. The view gets a
 * lifecycle of its own, which starts out initialized (its saved state can attach and be restored
 * then) and, once the view is in place, follows the lifecycle that the parent's view tree runs under (the activity's): its
 * composition starts when that is created, and ends when that is destroyed or the view is detached.
 */
class RegionsViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        val parentLifecycle = (parent.view.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner).lifecycle
        val viewLifecycle = ViewLifecycle()
        val view = RegionsView(parent, viewLifecycle.lifecycle)
        // The node restores the view's state once the view is added, in the same turn of the main
        // loop: the view's lifecycle may be created (and its saved state consumed) only after that.
        view.view.post {
            val observer = LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) }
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

    /** The lifecycle of one region input view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
