/*
 * Chooses the float animation spec for a FieldState transition segment. Two listed cases get fixed
 * linear tweens, and every other pair of states falls back to a default spring.
 */
package app.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Animation spec for float values animated between field states
internal object TextFieldTransitionSpec {

    @Composable
    operator fun Transition.Segment<FieldState>.invoke(): FiniteAnimationSpec<Float> {
        return when {
            // Losing focus onto an empty field runs for 67 ms with no delay.
            FieldState.Focused isTransitioningTo FieldState.UnfocusedEmpty -> tween(
                durationMillis = 67,
                delayMillis = 0,
                easing = LinearEasing
            )
            // These transitions wait 67 ms and then run for 83 ms, so they finish at 150 ms.
            FieldState.UnfocusedEmpty isTransitioningTo FieldState.Focused ||
                FieldState.UnfocusedNotEmpty isTransitioningTo FieldState.UnfocusedEmpty -> tween(
                durationMillis = 83,
                delayMillis = 67,
                easing = LinearEasing
            )
            else -> spring()
        }
    }
}
