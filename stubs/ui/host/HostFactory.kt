/*
 * Stand-in for the screen framework's view factory in the shape the acts list's factory gives it
 * (ui.host.HostFactory): a RibHost that makes a node's view from its parent's view and a view lifecycle
 * (ParentLifecycle) of its own, which follows the lifecycle its parent's view tree runs under once the
 * view is in place.
 */
package ui.host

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
        view.view.post {
            parentLifecycle.addObserver(LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) })
        }
        return view
    }

    /** The lifecycle of one view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
