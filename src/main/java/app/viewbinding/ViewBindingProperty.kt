/*
 * Read-only delegate that inflates a view binding of the given class on the first read and returns
 * that same instance on later reads. The inflate method is found by reflection, either directly or
 * through ViewBindingInflater depending on mode. It is invoked statically with the parent's view
 * group as parent, without attaching the new view to it.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.host.ChatEventSource
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingProperty<T : ViewBinding>(
    private val parentRibView: ChatEventSource,
    private val viewBindingClass: Class<T>, private val mode: Int = 1
) : ReadOnlyProperty<Any?, T> {
    /**
     * Stays null until the first read; nothing is locked, so two concurrent first reads could each
     * inflate.
     */
    private var cachedBinding: T? = null

    // Mode 1 looks up the inflate method directly; other modes go through a ViewBindingInflater.
    private val inflater: Lazy<Any> = if (mode != 1) {
        lazy(LazyThreadSafetyMode.NONE) {
            ViewBindingInflater(viewBindingClass)
        }
    } else {
        lazy(LazyThreadSafetyMode.NONE) {
            // getMethod searches public methods, inherited ones included; Boolean::class.java here
            // is the primitive boolean type that the inflate signature expects.
            viewBindingClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            )
        }
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        readBinding(thisRef, property)

    private fun readBinding(thisRef: Any?, property: KProperty<*>): T {

        if (cachedBinding != null) {
            return cachedBinding!!
        }

        val binding = when (mode) {
            0 -> {
                // Mode 0 takes the inflater's context from the view group, while the other branch
                // uses parentRibView.context.
                val viewGroup = parentRibView.getViewGroup()
                val holder = inflater.value as ViewBindingInflater
                // The receiver is null because inflate is static; false leaves the inflated view
                // detached, with viewGroup serving only for its layout parameters.
                holder.inflater.invoke(
                    null,
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            }
            else -> {
                (inflater.value as Method).invoke(
                    null,
                    LayoutInflater.from(parentRibView.context),
                    parentRibView.getViewGroup(),
                    false
                )
            }
        }
        // cast checks the reflective result against the binding class and throws
        // ClassCastException on a mismatch.
        cachedBinding = viewBindingClass.cast(binding)
        return cachedBinding!!
    }
}
