/*
 * Builds the FrameLayout that shows one BottomSheetDialog in a CoordinatorLayout. It sets up a
 * BottomSheetBehavior from the dialog's BottomSheetState and attaches the dialog's ScreenNode
 * content through a BottomSheetHost. The state, peek-height and hideable setters first store an
 * updated copy in dialog.state and then update the behavior, so the dialog keeps what a restore
 * reapplies. A first-show callback waits until BottomSheetStateListener sees the first expansion.
 */
package bottomsheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.input.InsetsAttachListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.rib.nodes.ScreenNode
import ru.selnotix.sol.R

class BottomSheetView(context: Context, val dialog: BottomSheetDialog, restoreState: Boolean, val baseHeight: Function0<Number>, val onClose: Function0<Unit>) : FrameLayout(context), BottomSheetRibDialog {
    val host: BottomSheetHost
    val behavior: BottomSheetBehavior<View>
    val defaultCallback: UnitCallback = UnitCallback.dismissAction
    var firstShowCallback: Function0<Unit> = defaultCallback
    var maxHeight: Int = 0

    init {
        this.host = BottomSheetHost(this, this)
        this.behavior = BottomSheetBehavior()
        behavior.setGestureInsetBottomIgnored(true)
        behavior.setHideable(dialog.state.hideable)
        behavior.setPeekHeight(dialog.state.peekHeight)
        behavior.setFitToContents(true)
        // Only a restored sheet is put back into its saved state. A new sheet keeps the behavior's
        // default state.
        if (restoreState) {
            behavior.setState(dialog.state.state)
        }
        // The first-show listener is registered only while the sheet is not yet expanded.
        // setOnAfterFirstShowListener makes the same check.
        if (behavior.getState() != 3) {
            behavior.addBottomSheetCallback(BottomSheetStateListener(this, behavior))
        }
        behavior.setSkipCollapsed(dialog.state.skipCollapsed)
        behavior.addBottomSheetCallback(BottomSheetCollapseListener(this))
        // For example, a base height of 2000 with an offset of 100 gives a maxHeight of 1900. This
        // value is the cap used by resolveHeight and onMeasure.
        maxHeight = baseHeight.invoke().toInt() - offset
        setBackgroundResource(R.drawable.bottom_sheet)
        // The id comes from the content key's hash, so a restored view gets the same id as before.
        setId(dialog.getContentView().key.hashCode())
        // On restore, relative sizing uses MATCH_PARENT (-1) instead of the computed height.
        // WrapContent uses -2 in both cases.
        val height = if (restoreState) {
            when (dialog.sizing) {
                is RelativeHeight -> -1
                WrapContent -> -2
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            dialog.resolveHeight(maxHeight)
        }
        val params = CoordinatorLayout.LayoutParams(-1, height)
        params.setBehavior(behavior)
        setLayoutParams(params)
        addOnLayoutChangeListener(LayoutChangeListener(this))
        (dialog.content!! as ScreenNode).apply {
            attachHost(this@BottomSheetView.host)
            this@BottomSheetView.host.attachSubtree(this, this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only WrapContent sheets are capped. A taller spec is replaced by AT_MOST (Int.MIN_VALUE)
        // at maxHeight, so a spec of 2100 against a maxHeight of 1900 measures with at most 1900.
        if (dialog.sizing != WrapContent || View.MeasureSpec.getSize(heightMeasureSpec) <= maxHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, Int.MIN_VALUE))
        }
    }

    fun setHideable(hideable: Boolean) {
        dialog.state = dialog.state.copy(hideable = hideable)
        behavior.setHideable(hideable)
    }

    /**
     * If the sheet is already expanded, the callback runs at once. Otherwise it is stored, and a
     * later call replaces the stored one.
     */
    override fun setOnAfterFirstShowListener(callback: () -> Unit) {
        if (behavior.getState() == 3) {
            callback.invoke()
        } else {
            firstShowCallback = callback
        }
    }

    var isOnTop: Boolean = true
        set(onTop) {
            field = onTop
            // Dragging is allowed only while the sheet is on top.
            behavior.setDraggable(onTop)
        }

    fun setPeekHeight(peekHeight: Int) {
        val updated = dialog.state.copy(peekHeight = peekHeight)
        dialog.state = updated
        behavior.setPeekHeight(updated.peekHeight)
        // Insets are re-applied immediately when attached. Otherwise the listener applies them
        // once the view is attached.
        if (isAttachedToWindow) {
            requestApplyInsets()
        } else {
            addOnAttachStateChangeListener(InsetsAttachListener(1))
        }
    }

    override fun setState(state: Int) {
        dialog.state = dialog.state.copy(state = state)
        behavior.setState(state)
    }

    companion object {
        /**
         * This value is shared by all sheets and read only in the constructor, so a later change
         * affects only sheets built afterwards.
         */
        var offset: Int = 0
    }
}
