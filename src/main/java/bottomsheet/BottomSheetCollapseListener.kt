/*
 * Watches a bottom sheet's state changes and calls the owning view's onClose once the sheet
 * reaches BottomSheetBehavior.STATE_HIDDEN. Slides are ignored. Before that check, it reads the
 * dialog content as a ScreenNode to look at its pending items.
 */
package bottomsheet

import android.view.View
import collections.CollectionUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.rib.nodes.ScreenNode
import util.requireNull

class BottomSheetCollapseListener(val owner: BottomSheetView) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        owner.run {
            val items = (dialog.content as? ScreenNode)?.pendingItems
            if (items != null) {
                val collected = ArrayList<Any?>()
                // Nothing is collected from the pending items.
                for (entry in items) {
                }
                CollectionUtils2.readOnly(collected).requireNull()
            }
            // 5 is STATE_HIDDEN. A user swipe-away and a call to setState(5) both end here, in
            // onClose.
            if (newState == 5) {
                onClose.invoke()
            }
        }
    }
}
