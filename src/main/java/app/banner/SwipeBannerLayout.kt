/*
 * Base FrameLayout for banners that can be swiped away. dismiss hides the view and then notifies
 * dismissListener, and visibility survives state save and restore.
 */
package app.banner

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

abstract class SwipeBannerLayout(context: Context) : FrameLayout(context) {

    var touchListener: SwipeDismissListener? = null

    var dismissListener: DismissListener? = null

    final override fun onDetachedFromWindow() {
        touchListener?.let { it.animator!!.cancel() }
        super.onDetachedFromWindow()
    }

    final override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        visibility = savedState.visibility
        super.onRestoreInstanceState(savedState.superState)
    }

    final override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).also {
        it.visibility = visibility
    }

    override fun setVisibility(visibility: Int) {
        // Resets the swipe offset when the banner is shown again, so one that was swiped
        // off-screen reappears in place.
        if (visibility == VISIBLE) {
            setTranslationX(0f)
        }
        super.setVisibility(visibility)
    }

    fun setOnDismissListener(onDismissListener: DismissListener) {
        dismissListener = onDismissListener
    }

    fun dismiss(){
        // Hiding comes first, so the listener already sees the view as GONE.
        visibility = View.GONE
        dismissListener?.onDismiss(this)
    }
}
