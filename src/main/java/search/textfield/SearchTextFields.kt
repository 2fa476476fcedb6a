/*
 * Two composable search fields that wrap BlancBasicTextField. TextFieldValueSearchField picks a
 * trailing icon from its flags and the current text and wires up a clear action. StringSearchField
 * keeps its own TextFieldValue state so the cursor and composition survive recomposition, while
 * the caller only deals with plain strings. It then hands everything on to
 * TextFieldValueSearchField.
 */
package search.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import ru.selnotix.sol.R

import app.textfield.BlancBasicTextField
import app.textfield.DefaultTextFieldFocusState
import app.textfield.CheckIconComposable
import app.textfield.TextFieldStyle
import app.textfield.trailingSlot

@Composable
fun TextFieldValueSearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    style: TextFieldStyle = remember { DefaultTextFieldFocusState() },
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    hideLeadingIcon: Boolean = false,
    showClearButton: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A null label or placeholder stays null, so the inner field gets no slot for it instead of an
    // empty Text.
    val labelContent = label?.let { text -> @Composable { Text(text) } }
    val placeHolderContent = placeholder?.let { text -> @Composable { Text(text) } }

    val textIsEmpty = value.text.isEmpty()
    // Keyed on value and onValueChange so the lambda always copies the current value. Clearing
    // empties the text and puts the cursor at offset 0.
    val onClearClick = remember(value, onValueChange) {
        { onValueChange(value.copy(text = "", selection = TextRange.Zero)) }
    }
    // Branch order matters because hideLeadingIcon overrides every other case and shows the check
    // icon even when there is text. For example, text "ab" with showClearButton false falls
    // through to the search icon, which has no click action.
    val trailingIcon: @Composable () -> Unit = when {
        hideLeadingIcon -> ({ CheckIconComposable() })
        textIsEmpty -> trailingSlot(iconRes = R.drawable.ic_search_24dp, onClick = null)
        showClearButton -> trailingSlot(iconRes = R.drawable.ic_delete_24, onClick = onClearClick)
        else -> trailingSlot(iconRes = R.drawable.ic_search_24dp, onClick = null)
    }

    // Every argument is passed through unchanged, except the label, placeholder and trailing icon
    // slots built above.
    BlancBasicTextField(
        value = value,
        onValueChange = onValueChange,
        style = style,
        keyboardActions = keyboardActions,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        labelContent = labelContent,
        placeholderContent = placeHolderContent,
        trailingIcon = trailingIcon,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource
    )
}

/**
 * There is no visualTransformation parameter, so the delegate always uses its None default.
 */
@Composable
fun StringSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    style: TextFieldStyle = remember { DefaultTextFieldFocusState() },
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    hideLeadingIcon: Boolean = false,
    showClearButton: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The state has no remember key, so it is created once from the first value. Later text comes
    // from value on the next line.
    val composeValue = remember {
        mutableStateOf(TextFieldValue(text = value))
    }
    // The caller's string always sets the text, while selection and composition come from the
    // stored state.
    val textFieldValue = composeValue.value.copy(text = value)
    // Keep the stored selection and composition in sync with the shown value
    SideEffect {
        // SideEffect runs after each composition and writes only on a mismatch. A mismatch can
        // occur when a shorter text makes TextFieldValue pull the range back inside its bounds.
        if (textFieldValue.selection != composeValue.value.selection ||
            textFieldValue.composition != composeValue.value.composition
        ) {
            composeValue.value = textFieldValue
        }
    }
    // Last text reported to the caller, so only real text changes are forwarded
    val lastTextValue = remember(value) { mutableStateOf(value) }
    // Because lastTextValue is keyed on value, it resets whenever the caller sends a new string.
    TextFieldValueSearchField(
        value = textFieldValue,
        onValueChange = { newValue ->
            composeValue.value = newValue
            val textChanged = lastTextValue.value != newValue.text
            lastTextValue.value = newValue.text
            if (textChanged) {
                // Cursor moves leave the text unchanged, so they only update composeValue. Typing
                // that turns "ab" into "aba" does reach the caller.
                onValueChange(newValue.text)
            }
        },
        style = style,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        readOnly = readOnly,
        enabled = enabled,
        singleLine = singleLine,
        hideLeadingIcon = hideLeadingIcon,
        showClearButton = showClearButton,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
    )
}
