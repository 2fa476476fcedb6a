/*
 * Function object that copies value into state when their selection or composition range differs.
 * Both kind branches run the same sync.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class TextFieldSyncEffect(
    val value: TextFieldValue,
    val state: MutableState<TextFieldValue>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> sync()
            else -> sync()
        }
    }
    fun sync() {
        // A difference in text alone does not trigger the write. When it does run, the whole value
        // is copied, text included.
        if (value.selection != state.value.selection ||
            value.composition != state.value.composition
        ) {
            state.value = value
        }
    }
}
