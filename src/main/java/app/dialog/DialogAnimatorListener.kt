package app.dialog

import android.animation.Animator

/**
 * Listens to a dialog's hide animation. Kind 1 turns swiping off as the animation starts, so a
 * swipe cannot start a second dismissal; kind 0 dismisses the dialog once the animation ends.
 */
class DialogAnimatorListener(val dialog: BaseDialog, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) dialog.swipeDismissLayout.setSwipeEnabled(false)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) dialog.dismiss()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
