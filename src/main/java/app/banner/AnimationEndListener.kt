package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [onEnd] at the end of each animation of a banner (also of one that was cancelled).
 */
class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
