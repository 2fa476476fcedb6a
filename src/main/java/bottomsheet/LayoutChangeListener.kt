package bottomsheet

import android.view.View

/**
 * Keeps a sheet's height cap in step with the space it has: on each layout the cap is worked out
 * again from the sheet's base height, and the sheet is measured again when it changed.
 */
class LayoutChangeListener(val owner: BottomSheetView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val maxHeight = owner.baseHeight.invoke().toInt() - BottomSheetView.offset
        if (maxHeight != owner.maxHeight) {
            owner.maxHeight = maxHeight
            v.requestLayout()
        }
    }
}
