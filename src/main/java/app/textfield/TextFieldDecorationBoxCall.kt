package app.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the arguments of one textFieldLayout call so it can be invoked later as a composable. Each
 * argument is passed by the name of the parameter that it fills.
 */
private class TextFieldDecorationBoxCall(
    val value: String,
    val modifier: Modifier,
    val leadingIcon: @Composable (() -> Unit),
    val trailingIcon: @Composable (() -> Unit),
    val innerDecoration: @Composable () -> Unit,
    val label: @Composable (() -> Unit),
    val placeholder: @Composable ((Modifier) -> Unit),
    val singleLine:Boolean,
    val labelHeight:Float,
    val contentPadding: PaddingValues
) {
    @Composable
    operator fun invoke() {
        textFieldLayout(
            value = value,
            modifier = modifier,
            textField = innerDecoration,
            label = label,
            hint = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            animationProgress = labelHeight,
            paddingValues = contentPadding
        )
    }
}
