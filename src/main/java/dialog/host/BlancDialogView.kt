/*
 * Hosts a swipe-dismissable dialog: it inflates layout_blanc_dialog, wires dismissal to onClose,
 * and places a DialogContentView at the bottom of the content area, as tall as dialog.height.
 */
package dialog.host

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import dialog.api.BlancDialog
import ru.selnotix.design.dialog.SwipeDismissLayout
import ru.selnotix.sol.R

class BlancDialogView(
  context: Context,
  dialog: DialogBuilder,
  val onClose: () -> Unit
) : FrameLayout(context), BlancDialog {

  val attached: Boolean = true

  companion object {
    const val NO_FLAGS = 0
  }

  init {
    val view = LayoutInflater
      .from(context)
      .inflate(R.layout.layout_blanc_dialog, this, false)
      .apply {
        // A swipe dismiss on the root layout calls onClose.
        findViewById<SwipeDismissLayout>(R.id.root)
          .setOnDismissListener { onClose() }
        findViewById<ConstraintLayout>(R.id.dialog_content)
          .apply layout@{
            // The generated id and bottomToBottom constraint pin the content view to the
            // container's bottom.
            val dialogContentView = DialogContentView(context, dialog, this@BlancDialogView)
              .apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, dialog.height)
                  .apply {
                    bottomToBottom = this@layout.id
                  }
              }
            addView(dialogContentView)
          }
      }
    addView(view)
  }
}
