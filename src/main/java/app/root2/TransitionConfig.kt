/*
 * Holds the settings TransitionFactory passes to createGravityAnimator: the AnimationContainer, a
 * 600 ms duration and a decelerating interpolator.
 */
package app.root2

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import f2.AnimationContainer

internal class TransitionConfig {
  public val animationContainer: AnimationContainer = AnimationContainer

  public val durationMillis: Long = 600

  public val interpolator: Interpolator = DecelerateInterpolator()

  public val condition: Function1<*, *> = PlaceholderSlots.DEFAULT
}
