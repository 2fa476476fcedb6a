/*
 * Listens to child additions and removals in the activity's root container. Each added child
 * switches the window background to the theme's modal colour. Both additions and removals then
 * recompute every child's elevation from its current position.
 */
package app.messaging

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R
import ru.mirorio.app.RootActivity

class ModalElevationListener(val activity: RootActivity) : ViewGroup.OnHierarchyChangeListener {

    // Raises each child's elevation by its index so later children stack above earlier ones
    fun updateElevations() {
        val container = activity.binding.root
        for (i in 0 until container.childCount) {
            // The elevation is index times cornerRadius, so with cornerRadius 8 the third child
            // (index 2) gets 16 and the first child always gets 0.
            ViewCompat.setElevation(container.getChildAt(i), i * activity.cornerRadius)
        }
    }

    override fun onChildViewAdded(parent: View, child: View) {
        val backgroundDimAmount = ChatHelpers.resolveThemeAttr(
            R.attr.backgroundScreenModal,
            activity
        )
        activity.window.setBackgroundDrawable(ColorDrawable(backgroundDimAmount))
        updateElevations()
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        updateElevations()
    }
}
