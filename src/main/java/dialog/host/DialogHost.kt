/*
 * Holds what dialogs need to be shown: context, parent view, close callback, and a weak map of
 * attached views.
 */
package dialog.host

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import java.util.WeakHashMap
import ui.resolver.Resolver

@Suppress("unused")
class DialogHost(
  val context: Context,
  lifecycle: Lifecycle,
  parentView: CoordinatorLayout,
  onClose: () -> Unit,
) : Resolver {

  val parentView: ViewGroup = parentView

  val onClose: () -> Unit = onClose

  val attachedViews: WeakHashMap<Any, View> = WeakHashMap()
}
