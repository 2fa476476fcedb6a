package app.textfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.textfield.FieldState

/**
 * Label color of [colors] for the given enabled, error and interaction state.
 */
private class TextFieldLabelColor(
    val colors: TextFieldColors,
    val enabled: Boolean,
    val isError: Boolean,
    val interactionSource: InteractionSource
) {

    /**
     * The FieldState argument is ignored; the color depends only on enabled, isError and the
     * interaction source.
     */
    @Composable
    operator fun invoke(it: FieldState): Color = colors.labelColor(enabled, isError, interactionSource).value
}
