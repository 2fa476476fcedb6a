/*
 * Stand-in for the screen framework's other view base for layouts with a ViewBinding, which a second
 * group of callers also name binding.BindingViewGroupHolder (imported under that name): the view keeps
 * its binding private and hands it out through getBinding(); the node's view is the binding's root.
 */
package binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.host.ChatEventSource

abstract class BindingGetterHolder : ChatEventSource {

    /** The inflated layout; its root must be a ViewGroup. */
    abstract fun getBinding(): ViewBinding

    override val view: ViewGroup
        get() = getBinding().root as ViewGroup
}
