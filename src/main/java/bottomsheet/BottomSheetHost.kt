/*
 * Pairs a view, which acts as the ViewAttacher host, with a BottomSheetRibDialog that receives its
 * listener and state calls. BottomSheetView passes itself as both arguments, so those calls come
 * back to the sheet view.
 */
package bottomsheet

import android.view.ViewGroup
import ui.host.ViewAttacher

class BottomSheetHost(androidView: ViewGroup, bottomSheetRibDialog: BottomSheetRibDialog) : ViewAttacher(), BottomSheetRibDialog {
    override val view: ViewGroup = androidView
    val dialog: BottomSheetRibDialog = bottomSheetRibDialog

    override fun setOnAfterFirstShowListener(callback: () -> Unit) {
        dialog.setOnAfterFirstShowListener(callback)
    }

    override fun setState(state: Int) {
        // Forwards the requested state to the wrapped dialog.
        dialog.setState(state)
    }
}
