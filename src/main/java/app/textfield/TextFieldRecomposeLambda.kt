/*
 * Holds every argument of one TextFieldDecorator.decorate call so that the same call can be
 * replayed as a no-argument composable.
 */
package app.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Calls the decorator again with the captured arguments
internal class TextFieldRecomposeLambda(
    private val decorator: TextFieldDecorator,
    private val state: FieldState,
    private val firstColor: Long,
    private val secondColor: Long,
    private val content: @Composable (Modifier) -> Unit,
    private val enabled: Boolean,
    private val transitionCallback: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
) {

    @Composable
    operator fun invoke() {
        // firstColor becomes the focused value and secondColor the unfocused one, so the
        // constructor order must match this mapping.
        decorator.decorate(
            state = state,
            focused = firstColor,
            unfocused = secondColor,
            content = content,
            enabled = enabled,
            transitionCallback = transitionCallback
        )
    }
}
