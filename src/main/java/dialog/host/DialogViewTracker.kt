/*
 * ViewAttacher that reports the given ViewGroup as its host view.
 */
package dialog.host

import android.view.ViewGroup
import dialog.api.BlancDialog
import ui.host.ViewAttacher

class DialogViewTracker(
  val androidView: ViewGroup,
  blancDialog: BlancDialog,
) : ViewAttacher(),
  BlancDialog {

  override fun hostView(): ViewGroup {
    return androidView
  }
}
