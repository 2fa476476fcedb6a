package bottomsheet

import android.view.View

/**
 * Groups a dialog with its sheet view and an optional curtain view.
 */
data class DialogInfo(
    val dialog: BottomSheetDialog,
    val bottomSheetView: BottomSheetView,
    val curtain: View?
) {
    /** The sheet's dialog, under the name the activity reads it by. */
    val data: BottomSheetDialog
        get() = dialog
}
