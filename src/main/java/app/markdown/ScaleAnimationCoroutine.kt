/*
 * Animates a scale value to full size when visible or down to 0.8 when hidden, suspending until
 * done.
 */
package app.markdown

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

class ScaleAnimationCoroutine(private val animatable: Animatable<Float, *>, private val visible: Boolean, private val animationSpec: AnimationSpec<Float>) {
    suspend fun run() {
        animatable.animateTo(if (visible) 1f else .8f, animationSpec)
    }
}
