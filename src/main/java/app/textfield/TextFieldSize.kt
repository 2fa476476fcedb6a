package app.textfield

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The size of a Blanc text field ([TextFieldStyle.identity]): the normal field, or the small one
 * with the theme's smaller minimum height and shape, with the padding around the field's text.
 * The small field's vertical padding centres one line of the field's text (textMd, 20 sp high) in the
 * theme's 44 dp small field height.
 */
enum class TextFieldSize(val horizontalPadding: Dp, val verticalPadding: Dp) {
    DEFAULT(16.dp, verticalPadding),
    SMALL(12.dp, 12.dp),
}

/** The padding around [TextFieldStyle]'s text: its size's. */
val TextFieldStyle.dimensions: TextFieldSize get() = identity
