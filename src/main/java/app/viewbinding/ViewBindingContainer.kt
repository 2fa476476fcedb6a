/*
 * Supplies the attacher's ViewGroup as the root of the subclass's binding; a root that is not a
 * ViewGroup throws ClassCastException.
 */
package app.viewbinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.host.ViewAttacher

abstract class ViewBindingContainer : ViewAttacher() {
    override fun getViewGroup(): ViewGroup {
        return getBinding().root as ViewGroup
    }

    abstract fun getBinding(): ViewBinding
}
