/*
 * Builds slide animators from a TransitionConfig. Index 0 slides toward LEFT, and any other index
 * toward LEFT.opposite(). Both use the config's container, duration and interpolator. invoke only
 * delegates to createTransition, which makes the index check.
 */
package app.root2

import d2.AnimationTarget
import d2.AnimatorHolder
import app.util2.createGravityAnimator
import e2.AnimationDirection

internal class TransitionFactory(private val config: TransitionConfig, private val i: Int) : (AnimationTarget) ->
    AnimatorHolder {
  /**
   * Both branches make the same call, so the index only matters inside createTransition.
   */
  override fun invoke(p1: AnimationTarget): AnimatorHolder = when (i) {
    0 -> createTransition(p1)
    else -> createTransition(p1)
  }

  fun createTransition(target: AnimationTarget): AnimatorHolder = when (i) {
    0 -> target.createGravityAnimator(AnimationDirection.LEFT, config.animationContainer,
        config.durationMillis, config.interpolator)
    else -> target.createGravityAnimator(AnimationDirection.LEFT.opposite(), config.animationContainer,
        config.durationMillis, config.interpolator)
  }
}
