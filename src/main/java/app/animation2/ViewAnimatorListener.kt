/*
 * Routes animator lifecycle callbacks by kind. Kind 0 drives an AnimatorHolder's state machine,
 * and other kinds finish a swipe dismissal on a SwipeDismissListener. For kind 0, start moves the
 * holder into a fresh ProgressState. End moves it to HiddenState when the AnimationParams are
 * reversed, otherwise to ExitState. target and animator are untyped and cast per kind, so each
 * kind needs the matching pair of objects.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import animstate.AnimatorHolder
import animstate.ExitState
import animstate.HiddenState
import animstate.ProgressState
import app.banner.SwipeDismissListener
import transition.AnimationParams

class ViewAnimatorListener(
    val kind: Int,
    val target: Any?,
    val animator: Any?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                target as AnimatorHolder
                if ((animator as AnimationParams).reversed) {
                    target.holder.transition(HiddenState)
                } else {
                    target.holder.transition(ExitState)
                }
            }

            else -> {
                target as SwipeDismissListener
                // Only state 1 completes the dismissal; the listener is cleared first, so later
                // animations run by that ViewPropertyAnimator no longer call back here.
                if (target.state == 1) {
                    (animator as ViewPropertyAnimator).setListener(null)
                    target.swipeLayout.dismiss()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Unlike onAnimationEnd, only kind exactly 1 is handled here. State 1 still dismisses, and
        // any other state snaps the layout back to translationX 0.
        when (kind) {
            1 -> {
                target as SwipeDismissListener
                when (target.state) {
                    1 -> {
                        (animator as ViewPropertyAnimator).setListener(null)
                        target.swipeLayout.dismiss()
                    }
                    else -> target.swipeLayout.translationX = 0f
                }
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationStart(animation)
                target as AnimatorHolder
                target.holder.transition(ProgressState())
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
