/*
 * Stand-in for the screen framework's view factory in the shape the acts list's factory gives it
 * (ui.host.HostFactory): a RibHost that makes a node's view from its parent's view and a view lifecycle
 * (ParentLifecycle) of its own, which follows the lifecycle its parent's view tree runs under once the
 * view is in place, and ends when the view is detached.
 */
package ui.host

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class HostFactory : RibHost {

    /** Makes the node's view inside [parents]' parent, living as long as [parents]' lifecycle. */
    abstract operator fun invoke(parents: ParentLifecycle): ChatEventSource

    final override fun createView(parent: ChatEventSource): ChatEventSource {
        val parentLifecycle = (parent.view.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner).lifecycle
        val viewLifecycle = ViewLifecycle()
        val view = invoke(ParentLifecycle(parent, viewLifecycle.lifecycle))
        // The node restores the view's state once the view is added, in the same turn of the main
        // loop: the view's lifecycle may be created (and its saved state consumed) only after that.
        view.view.post {
            val observer = LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) }
            parentLifecycle.addObserver(observer)
            // A detached view is not attached again (the node makes a new one), so its lifecycle ends.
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

    /** The lifecycle of one view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
