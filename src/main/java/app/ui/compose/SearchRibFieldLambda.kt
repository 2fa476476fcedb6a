/*
 * Composes a single SearchTextField from values fixed at construction. The arguments do not line
 * up by name: minLength and maxLength become the selection bounds, flags becomes maxLength, and
 * style becomes maxItems.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.input2.InputSettings

internal class SearchRibFieldLambda(
    private val title: String,
    private val minLength: Int,
    private val maxLength: Int,
    private val hint: String,
    private val enabled: Boolean,
    private val flags: Int,
    private val style: InputSettings,
    private val onValueChange: (String) -> Unit,
    private val mask: Int,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        SearchTextField(
            query = title,
            selectionStart = minLength,
            selectionEnd = maxLength,
            hint = hint,
            isEnabled = enabled,
            maxLength = flags,
            maxItems = style,
            onValueChanged = onValueChange
        )
    }
}
