/*
 * Builds a search row inside a ConstraintLayout with a leading icon button at the top start, a
 * text field of up to six lines, and a trailing submit button at the bottom end that appears once
 * text is entered. The text lives in the shared textState, which is overwritten from value
 * whenever value changes and updated by the field's change callback. The helpers hash is recorded
 * before any constraints are built and compared afterwards, and onLayoutChange is called when it
 * differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chat.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.chat.filter.CompositeLambda
import app.compose.ComposeScreenLambda
import app.dispatch.DispatchLambda
import app.textfield.StateCallback
import app.theme2.BridatecTheme

class SearchFieldContent(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val onLayoutChange: () -> Unit,
    private val value: String,
    private val changedFlags: Int,
    private val controller: SoftwareKeyboardController,
    private val onClear: () -> Unit,
    private val onSubmit: (String) -> Unit,
    private val textState: MutableState<String>,
    private val source: MutableInteractionSource,
) {
    @Composable
    operator fun invoke() {
        // Captured before any constraints are built, so it can be compared with the value at the
        // end of this pass.
        val helpers = constraintLayoutScope.helpersHashCode
        // Clears the references and helpers from the previous pass before new ones are created
        // below.
        constraintLayoutScope.reset()
        // remember keeps the first textState passed in; a different MutableState supplied in a
        // later composition is ignored.
        val state = remember {
            textState
        }
        // Destructured into three references: the leading button, the text field and the trailing
        // button.
        val centerLeft1 = constraintLayoutScope.createRefs()
        val top1 = centerLeft1.component1()
        val centerLeft2 = centerLeft1.component2()
        val centerLeft = centerLeft1.component3()
        // Runs on the first composition and whenever value changes, replacing any typed text with
        // the caller's value.
        LaunchedEffect(value) {
            state.value = (value)
        }
        // Recreated only when controller or onClear change, so the click handler stays the same
        // instance across recompositions.
        val kListener = remember(controller, onClear) {
            DispatchLambda(25, controller, onClear)
        }
        IconButton(
            kListener, with(constraintLayoutScope) {
                Modifier.constrainAs(top1) {
                    start.linkTo(parent.start, margin = 8.dp)
                    top.linkTo(parent.top, margin = 8.dp)
                }
            }, content = SearchIcons.leadingIcon)
        val currentText = state.value
        val fieldModifier = with(constraintLayoutScope) {
            // The field's constraints depend on the other two references and the state, and are
            // rebuilt only when one of those three keys changes.
            Modifier.constrainAs(centerLeft2, remember(top1, centerLeft, state) {
                CompositeLambda(top1, centerLeft, state, 12)
            })
        }
        val keyboardOptions1 = KeyboardOptions(keyboardType = KeyboardType.Text)
        val current = BridatecTheme.typography
        BasicTextField(
            value = currentText,
            onValueChange = remember(state) {
                StateCallback(state, 11)
            },
            modifier = fieldModifier,
            textStyle = current.textMediumStyle,
            keyboardOptions = keyboardOptions1,
            maxLines = 6,
            decorationBox = ComposeScreenLambda(1, source, state)
        )
        // The trailing button exists only while the text is non-empty, and it is disabled for
        // whitespace-only text, e.g. "  " shows a disabled button.
        if (state.value.length > 0) {
            val currentValue = state.value
            val enabled = !(currentValue.isBlank())
            val endModifier = with(constraintLayoutScope) {
                Modifier.constrainAs(centerLeft) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            }
            // Rebuilt only when state or onSubmit change.
            val button = remember(state, onSubmit) {
                DispatchLambda(26, state, onSubmit)
            }
            IconButton(
                button, endModifier, enabled,
                content = SearchIcons.trailingIcon
            )

        }

        // Constraint helpers changed during this pass, so the layout has to be measured again
        if (constraintLayoutScope.helpersHashCode != helpers) {
            onLayoutChange()
        }
    }
}
