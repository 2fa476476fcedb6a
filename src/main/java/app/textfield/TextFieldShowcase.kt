/*
 * Renders a scrollable demo screen of text field variants that all share one text value and two
 * checkbox-driven flags. The top row of checkboxes switches the enabled and error flags for every
 * field below at once, so one tap shows how all variants react. Each BlancTextField and the search
 * field read and write the same textValue, so typing into any editable field updates the others.
 * The variants differ only by readOnly, leading and trailing icon content, size, width modifier,
 * label and error text.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.BlancTheme
import ru.selnotix.sol.R
import search.textfield.SearchTextFields

/**
 * All state is created locally with remember, so it lives only as long as this composable stays in
 * composition.
 */
@Composable
fun TextFieldShowcase() {
    // The grey full-width Box sits behind the column so the fields' own backgrounds stand out
    // against it.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFFE5E5E5))
    ) {
        // Padding is applied before verticalScroll, so the 10dp inset stays outside the scrolling
        // content while the long list of fields scrolls inside it.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(100.dp))
            // Starts true so the fields begin enabled; it is passed as enabled to every field
            // below.
            var state3 by remember { mutableStateOf(true) }
            // Starts false; it is passed as isError to every field, so checking the second box
            // turns all of them into their error look together.
            var state4 by remember { mutableStateOf(false) }
            // Single source of text for every field; each onValueChange writes back here, so the
            // fields stay in sync.
            var textValue: String by remember { mutableStateOf("text") }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Checked and unchecked colors are both primary, so the box keeps the theme color
                // in either state; one colors object serves both checkboxes.
                val checkboxColors = CheckboxDefaults.colors(
                    checkedColor = BlancTheme.colors.primary,
                    uncheckedColor = BlancTheme.colors.primary
                )
                Checkbox(
                    checked = state3,
                    onCheckedChange = { state3 = it },
                    colors = checkboxColors,
                )
                Checkbox(
                    checked = state4,
                    onCheckedChange = { state4 = it },
                    colors = checkboxColors,
                )
            }

            // Read-only variant with a label; it still receives the update lambda like the others.
            TextFieldComponents.BlancTextField(
                textValue, { textValue = it },
                enabled = state3,
                readOnly = true,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = "placeholder",
                labelText = "Readonly"
            )
            // Padding comes before fillMaxWidth here, while the next fields use the reverse order,
            // so the two orders can be compared side by side.
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                enabled = state3,
                readOnly = false,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .absolutePadding(top = 8.dp)
                    .fillMaxWidth(),
                placeholder = "Primary",
                labelText = null
            )
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                trailingIcon = SizeTrailingIconLambda(TextFieldSize.DEFAULT),
                enabled = state3,
                readOnly = false,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .fillMaxWidth()
                    .absolutePadding(top = 8.dp),
                placeholder = "Alternative",
                labelText = null
            )
            // No leadingIconId is passed, so this field uses whatever default BlancTextField
            // declares for it.
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                trailingIcon = ThemedTextFieldSelector(TextFieldSize.DEFAULT),
                enabled = state3,
                readOnly = false,
                isError = state4,
                modifier = Modifier
                    .fillMaxWidth()
                    .absolutePadding(top = 8.dp),
                placeholder = "Selector",
                labelText = "Selector"
            )
            // SMALL size with wrapContentWidth, so the width follows the content instead of
            // filling the parent like the DEFAULT fields above.
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                trailingIcon = DefaultTextFieldFocusState(TextFieldSize.SMALL),
                enabled = state3,
                readOnly = false,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .absolutePadding(top = 8.dp)
                    .wrapContentWidth(),
                placeholder = "Primary",
                labelText = null
            )
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                trailingIcon = SizeTrailingIconLambda(TextFieldSize.SMALL),
                enabled = state3,
                readOnly = false,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .absolutePadding(top = 8.dp)
                    .wrapContentWidth(),
                placeholder = "Alternative",
                labelText = null
            )
            // The 22dp side insets narrow the field, and the long errorText shows how the message
            // is laid out within that narrower width; DefaultTextFieldFocusState is called with no
            // size argument here.
            TextFieldComponents.BlancTextField(
                textValue,
                { textValue = it },
                trailingIcon = DefaultTextFieldFocusState(),
                enabled = state3,
                readOnly = false,
                leadingIconId = R.drawable.ic_add_circle_24,
                isError = state4,
                modifier = Modifier
                    .absolutePadding(left = 22.dp, top = 8.dp, right = 22.dp)
                    .fillMaxWidth(),
                errorText = "Error message with long long long long long long long long long long text",
                placeholder = "Alternative",
                labelText = "Label with error message"
            )
            // Remembered so the same source survives recomposition; otherwise the LaunchedEffect
            // keyed on it would restart each time.
            val interactionSource = remember { MutableInteractionSource() }
            // Observes the search field's interactions
            LaunchedEffect(interactionSource) {
                // Each interaction is collected and discarded; the coroutine is cancelled when the
                // composable leaves composition.
                interactionSource.interactions.collect { }
            }
            // After the named modifier, the three positional values fill the next parameters in
            // their declared order; the field shares the interactionSource observed above.
            SearchTextFields.StringSearchField(
                textValue, { textValue = it },
                callback = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .absolutePadding(top = 8.dp),
                "Label",
                "Поиск",
                true,
                enabled = state3,
                isError = state4,
                mandatory = false,
                processing = false,
                interactionSource = interactionSource
            )
        }
    }
}
