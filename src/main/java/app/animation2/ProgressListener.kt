/*
 * Turns each animator tick into a translation on the target and copies the raw fraction into the
 * holder's ProgressState. The constructor picks the axis from the direction's ordinal. Fractions
 * strictly between 0 and 1 that arrive while the holder is in some other state are logged; the
 * endpoints 0 and 1 are not.
 */
package app.animation2

import android.animation.ValueAnimator
import animdirection.AnimationDirection
import animrange.FloatRange
import animstate.AnimatorHolder
import animstate.PlaceholderSlots
import animstate.ProgressState
import animtarget.AnimationTarget
import logging.DefaultLogger
import app.provider.ActivityProvider
import kotlin.NoWhenBranchMatchedException

/**
 * Notifies about progress of [ValueAnimator].
 */
class ProgressListener(
    target: AnimationTarget,
    direction: AnimationDirection,
    val range: FloatRange,
    val stateHolder: AnimatorHolder,

) : ValueAnimator.AnimatorUpdateListener {
    // The first two directions move horizontally, the next two vertically.
    val setter = when (direction.ordinal) {
        0, 1 -> TranslationSetter(target, 0)
        2, 3 -> TranslationSetter(target, 1)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val start = range.start
        // Linear interpolation across the range: with start 10, end 50 and progress 0.25 the
        // setter receives 40 * 0.25 + 10 = 20.
        setter((range.end - start) * progress + start)
        val state = stateHolder.holder.state as PlaceholderSlots?
        if (state is ProgressState) {
            state.progress = progress
        } else if (progress != 1F && progress != 0F) {
            // Creates the shared logger on first need and stores it back, so later calls reuse the
            // same instance.
            var logger = ActivityProvider.logger
            if (logger == null) {
                logger = DefaultLogger()
                ActivityProvider.logger = logger
            }
            logger.log("Progress $progress is not applicable to $state", null)
        }
    }
}
