/*
 * Acts only when an animation ends. Kind 0 runs the target as a function. Any other kind treats
 * the target as a dialog host view and calls its onClose 75 ms later.
 */
package bottomsheet

import android.animation.Animator
import dialog.host.BlancDialogView as DialogHostView

class CallbackAnimatorListener(val target: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            (target as Function0<Unit>).invoke()
        } else {
            val view = target as DialogHostView
            // A detached view has no handler, so onClose is then skipped.
            view.handler?.postDelayed({ view.onClose() }, 75)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
