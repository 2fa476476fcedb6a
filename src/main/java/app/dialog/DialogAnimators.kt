package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator

/**
 * The show and hide animations of a dialog's swipe-dismiss root and its content container (the
 * first commit keeps them in the grab-bag MediaHelper, which cannot compile; callers import this
 * under that name). Both share one curve; hiding is 50 ms shorter than showing.
 */
object DialogAnimators {

    /**
     * Fades the root out and moves the content 16 px down, from whatever values the views hold
     * now, so it can run from a half-shown state. Returned unstarted.
     */
    @JvmStatic
    fun createHideAnimator(swipeDismissLayout: View, contentContainer: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(245L)
        animatorSet.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(swipeDismissLayout, "alpha", 0.0f),
            ObjectAnimator.ofFloat(contentContainer, "translationY", 16.0f)
        )
        return animatorSet
    }

    /** Mirrors the hide animation: the root's alpha back to 1 and the content's shift to 0. */
    @JvmStatic
    fun createShowAnimator(swipeDismissLayout: View, contentContainer: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(295L)
        animatorSet.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(swipeDismissLayout, "alpha", 1.0f),
            ObjectAnimator.ofFloat(contentContainer, "translationY", 0.0f)
        )
        return animatorSet
    }
}
