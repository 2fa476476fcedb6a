package app.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Holds the arguments of one textFieldLayout call so it can be invoked later as a composable. The
 * arguments are passed in declaration order.
 */
private class TextFieldDecorationBoxCall(
    val value: String,
    val modifier: Modifier,
    val leadingIcon: @Composable (() -> Unit),
    val trailingIcon: @Composable (() -> Unit),
    val innerDecoration: @Composable (FieldState) -> Color,
    val label: @Composable (() -> Unit),
    val placeholder: @Composable (() -> Unit),
    val singleLine:Boolean,
    val labelHeight:Float,
    val contentPadding: PaddingValues
) {
    @Composable
    operator fun invoke() {
        textFieldLayout(
            value,
            modifier,
            leadingIcon,
            trailingIcon,
            innerDecoration,
            label,
            placeholder,
            singleLine,
            labelHeight,
            contentPadding
        )
    }
}
