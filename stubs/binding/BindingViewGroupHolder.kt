/*
 * Stand-in for the screen framework's view base for layouts with a ViewBinding, which callers
 * name binding.BindingViewGroupHolder: the node's view is the binding's root.
 */
package binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.host.ChatEventSource

abstract class BindingViewGroupHolder : ChatEventSource {

    /** The inflated layout; its root must be a ViewGroup. */
    abstract val viewBinding: ViewBinding

    override val view: ViewGroup
        get() = viewBinding.root as ViewGroup
}
