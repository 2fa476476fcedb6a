package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldChangeHandler(val onValueChange: (String) -> Unit, val value: MutableState<TextFieldValue>, val text: MutableState<String>, val type: Int): Function1<TextFieldValue, Unit> {

    // Always stores the new field value, but only notifies the callback when the text itself changed
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        // Stored before the comparison so that selection and composition changes still reach the
        // field when the text itself is unchanged.
        value.value = newTextFieldValueState
        if (text.value != newTextFieldValueState.text) {
            text.value = newTextFieldValueState.text
            onValueChange(text.value)
        }
        else
            text.value = newTextFieldValueState.text
    }
}
