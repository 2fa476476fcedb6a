package app.textfield

import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable

/**
 * The Blanc text field's default style: the theme's field colours for its enabled and focused
 * states ([TextFieldStyle.createTextFieldColors]).
 */
class DefaultTextFieldFocusState(size: TextFieldSize = TextFieldSize.DEFAULT) : TextFieldStyle(size) {

    @Composable
    override fun createColors(enabled: Boolean, focused: Boolean): TextFieldColors =
        createTextFieldColors(enabled, focused)
}
