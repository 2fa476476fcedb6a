/*
 * Stores every argument of one BlancBasicTextField call so that call can be made later, as a
 * composable, by invoking the instance. The properties are passed by position in declaration
 * order, so their order must match BlancBasicTextField's parameters. Several neighbours share a
 * type (the Boolean flags, and the two optional icon lambdas), so a swap there would still compile
 * but route values to the wrong parameters.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

private class BlancBasicTextFieldUpdater(
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
    val variant: TextFieldStyle,
    val textStyle: TextStyle,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val leadingIcon: (@Composable() () -> Unit)?,
    val trailingIcon: (@Composable() () -> Unit)?,
    val holder: @Composable (() -> Unit)?,
    val placeholder: @Composable (() -> Unit)?,
    val isError: Boolean,
    val helpText: String?,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val interactionSource: MutableInteractionSource,
    val shape: Shape
) {
    /**
     * Being an operator, invoke lets a composable call the instance like a function, for example
     * updater().
     */
    @Composable
    operator fun invoke() {
        // No argument is named here, so only the positions tie each stored value to its parameter.
        BlancBasicTextField(
            value,
            onValueChange,
            variant,
            textStyle,
            modifier,
            enabled,
            readOnly,
            leadingIcon,
            trailingIcon,
            holder,
            placeholder,
            isError,
            helpText,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            interactionSource,
            shape
        )
    }
}
