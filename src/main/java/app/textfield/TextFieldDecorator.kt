package app.textfield

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color

/** The Blanc text field's animation between its input phases ([FieldState]). */
internal object TextFieldDecorator {

    /**
     * Animates the label between its phases and hands [content] the label's progress (0 while it
     * rests in the empty unfocused field, 1 once it sits above the text; always 0 without a label)
     * and its colour in the phase ([labelColor]).
     */
    @Composable
    fun transition(
        inputState: FieldState,
        labelColor: @Composable (FieldState) -> Color,
        showLabel: Boolean,
        content: @Composable (labelProgress: Float, labelColor: Color) -> Unit,
    ) {
        val transition = updateTransition(inputState, label = "TextFieldInputState")
        val labelProgress by transition.animateFloat(
            label = "LabelProgress",
            transitionSpec = { with(TextFieldTransitionSpec) { invoke() } },
        ) { phase ->
            if (showLabel && phase != FieldState.UnfocusedEmpty) 1f else 0f
        }
        val animatedLabelColor by transition.animateColor(label = "LabelColor") { phase -> labelColor(phase) }
        content(labelProgress, animatedLabelColor)
    }
}
