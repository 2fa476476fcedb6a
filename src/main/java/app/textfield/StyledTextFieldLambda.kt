/*
 * Captures every argument for StyledTextField in one object so the call can be run later as a
 * composable through invoke. Nothing is computed here; each field is handed over unchanged on
 * every recomposition.
 */
package app.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

class StyledTextFieldLambda(
    val text: String,
    val onValueChange: (String) -> Unit,
    val colors: app.textfield.TextFieldStyle,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val label: String?,
    val placeholder: String?,
    val minLines: Int?,
    val maxLines: Int?,
    val onClick: () -> Unit,
    val isError: Boolean,
    val supportingText: String?,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean
) {
    @Composable
    operator fun invoke() {
        // Arguments go positionally in declaration order, so adding or reordering a field must
        // match the StyledTextField signature, or same-typed values such as label and placeholder
        // swap silently.
        app.textfield.TextFieldComponents.StyledTextField(
            text,
            onValueChange,
            colors,
            modifier,
            enabled,
            readOnly,
            label,
            placeholder,
            minLines,
            maxLines,
            onClick,
            isError,
            supportingText,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            singleLine
        )
    }
}
