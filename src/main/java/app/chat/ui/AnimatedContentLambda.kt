/*
 * Renders one of two animated wrappers, chosen by variant. Variant 0 shows its content with enter
 * and exit transitions the first time sendFun is seen in a FlagStore, and marks it so later
 * compositions take the other branch. Any other variant wraps composable children in a Box whose
 * scale and alpha animate in or out depending on whether taphold equals sendFun, and runs a
 * dispatch once the alpha animation finishes. Constructor values are typed Any and cast per
 * variant, so the caller must pass the types each branch expects or a ClassCastException is
 * thrown.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import app.dispatch.DispatchLambda
import app.markdown.FlagStore
import app.markdown.SnackbarState
import app.markdown.SnackbarSemanticsLambda

class AnimatedContentLambda(
    private val taphold: Any,
    private val sendFun: Any,
    private val outgoingUi: Any,
    private val errorUi: Any,
    private val variant: Int,
) {
    /**
     * argument is read only by the non-zero variant, where it must be a composable lambda.
     */
    @Composable
    operator fun invoke(argument: Any?) {
        when (variant) {
            0 -> {
                val magic: FlagStore = taphold as FlagStore
                // An item that was already shown once is not animated again
                if (magic.isFlagged(sendFun)) {
                    com.bumptech.glide.b.h()
                } else {
                    // Marking before composing means any recomposition takes the branch above, so
                    // the entrance plays once per key.
                    magic.flags.put(sendFun, true)
                    // The state starts hidden with target visible, so the enter transition runs as
                    // soon as this is composed.
                    AnimatedVisibility(visibleState = MutableTransitionState(
                        false).apply { targetState = true },
                        enter = outgoingUi as EnterTransition,
                        exit = errorUi as ExitTransition,
                        content = AnimatedVisibilityBody(2)
                    )
                }
            }

            else -> {
                val children = argument as @Composable () -> Unit
                // When true the box animates in, alpha 0 to 1 and scale 0.8 to 1; when false it
                // animates out, alpha 1 to 0 and scale 1 to 0.8.
                var isDismissSnackbar = taphold == sendFun
                // Animating in takes 150 ms and animating out takes 75 ms.
                var durationIn = if (isDismissSnackbar
                ) 150 else 75
                // The 75 ms delay applies only when animating in and outgoingUi holds other than
                // exactly one non-null entry, e.g. [a, null] gets no delay while [a, b] waits 75
                // ms.
                var delayTimer = if (isDismissSnackbar && (outgoingUi as List<*>).filterNotNull().size != 1) {
                    75 } else { 0 }
                var durationOut = tween<Float>(durationIn,
                    delayTimer, LinearEasing)
                // errorUi must be a SnackbarState here; this lambda is rebuilt on each
                // composition.
                var onDismiss =
                    DispatchLambda(27, taphold, errorUi as SnackbarState)
                // remember keeps the Animatable across recompositions, so its start value comes
                // only from the first composition.
                var alphaAnimation = remember { Animatable(if (!isDismissSnackbar) { 1f } else { 0f }) }
                // Keyed on isDismissSnackbar, so a change restarts the animation toward the new
                // target; onDismiss runs only after animateTo returns, not when the effect is
                // cancelled first.
                LaunchedEffect(isDismissSnackbar) {
                    alphaAnimation.animateTo(if (isDismissSnackbar) 1f else 0f, durationOut)
                    onDismiss()
                }
                var alpha = alphaAnimation.asState()

                // Same duration and delay as the alpha animation, so both finish together; only
                // the easing differs.
                var duration =
                    tween<Float>(durationIn,
                        delayTimer, FastOutSlowInEasing)
                var scaleAnimation = remember {
                    Animatable(if (!isDismissSnackbar) { 1f
                    } else { 0.8f }) }
                LaunchedEffect(isDismissSnackbar) {
                    scaleAnimation.animateTo(if (isDismissSnackbar) 1f else 0.8f, duration)
                }
                var scale = scaleAnimation.asState()
                var smantics = SnackbarSemanticsLambda(taphold, 0)
                // Reading scale.value and alpha.value during composition makes every animation
                // frame recompose this lambda.
                var coustimizer = Modifier.graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = alpha.value)
                    .semantics(properties = smantics)
                Box(modifier = coustimizer) { children() }
            }
        }
    }
}
