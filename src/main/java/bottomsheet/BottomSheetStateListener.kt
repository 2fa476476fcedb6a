/*
 * Acts as a one-shot callback. The first time the sheet reaches STATE_EXPANDED (3), it runs the
 * owner's pending first-show callback, resets that callback to the default and unregisters itself.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(val owner: BottomSheetView, val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 3) {
            val sheetView = owner
            sheetView.firstShowCallback.invoke()
            sheetView.firstShowCallback = sheetView.defaultCallback
            behavior.removeBottomSheetCallback(this)
        }
    }
}
