/*
 * Wraps a dialog's content and attaches its ScreenNode subtree through a DialogViewTracker on
 * creation, detaching it when this view leaves the window.
 */
package dialog.host

import android.content.Context
import android.widget.FrameLayout
import dialog.api.BlancDialog
import app.rib.nodes.ScreenNode

class DialogContentView(
  context: Context,
  val dialog: DialogBuilder,
  blancDialog: BlancDialog,
) : FrameLayout(context), BlancDialog {

  val listener = DialogViewTracker(this, blancDialog)

  init {
    (dialog.content as ScreenNode?)?.apply {
      register(listener)
      listener.attachSubtree(this)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    (dialog.content as ScreenNode?)?.apply {
      listener.detachSubtree(this)
    }
  }
}
