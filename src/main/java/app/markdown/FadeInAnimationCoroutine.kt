/*
 * Animates a fade value up to 1 when visible or down to 0 when hidden, suspending until done.
 */
package app.markdown

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

class FadeInAnimationCoroutine(
    private val animatable: Animatable<Float, *>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        animatable.animateTo(if (visible) 1f else 0f, animationSpec)
        // Runs only after animateTo returns, so callers learn the fade has ended.
        onFinished()
    }
}
