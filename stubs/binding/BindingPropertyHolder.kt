/*
 * Stand-in for the screen framework's view base for layouts with a ViewBinding in the shape a third group
 * of callers gives it (imported as binding.BindingViewGroupHolder): the binding is the property `binding`
 * (getBinding() on the JVM, as in binding.BindingGetterHolder); the node's view is the binding's root.
 */
package binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.host.ChatEventSource

abstract class BindingPropertyHolder : ChatEventSource {

    /** The inflated layout; its root must be a ViewGroup. */
    abstract val binding: ViewBinding

    override val view: ViewGroup
        get() = binding.root as ViewGroup
}
