package bottomsheet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import node.LifecycleHolder

class BottomSheetPresenter(val context: Context, val savedState: Bundle?, parentView: CoordinatorLayout, val onClose: Function0<Unit>) : BottomSheetDialogLauncher {
    val parentView: ViewGroup = parentView
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val bottomSheets: LinkedHashMap<LifecycleHolder, DialogInfo>

    init {
        bottomSheets = LinkedHashMap()
    }

    override val dialogs: MutableMap<LifecycleHolder, DialogInfo>
        get() = bottomSheets

    /** A tap on the curtain of the sheet on top closes that sheet, as back would. */
    fun onCurtainClick(curtain: View) {
        if (bottomSheets.values.lastOrNull()?.curtain === curtain) onClose()
    }

    /** The sheet is gone and its curtain has faded out: the curtain is taken away too. */
    fun onSheetRemoved(info: DialogInfo) {
        info.curtain?.let { parentView.removeView(it) }
    }

    companion object {
        val backgroundColor: Int = Color.parseColor("#D6CFCE")
        val dimAlpha: Float = 0.95f

        /**
         * Fades view to dimAlpha over 100 ms and hiddenView to 0 over 300 ms. onEnd is tied only
         * to hiddenView's animation, so it never runs when hiddenView is null.
         */
        fun animateAlpha(view: View?, hiddenView: View?, onEnd: Function0<Unit>) {
            val listener = CallbackAnimatorListener(onEnd, 0)
            if (view != null) {
                view.animate().alpha(dimAlpha).setDuration(100L).start()
            }
            if (hiddenView != null) {
                hiddenView.animate().alpha(0.0f).setListener(listener).setDuration(300L).start()
            }
        }
    }
}
