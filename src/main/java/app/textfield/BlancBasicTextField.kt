/*
 * Draws one themed text field from a single [TextFieldStyle]: the focus flag read from
 * [interactionSource] picks the style's colours, the style's size picks the background shape and
 * minimum height, and the same colours, style and interaction source go on to decorationBox, so
 * the label, placeholder and icon follow the field's state. The caller owns [value]: edits only
 * reach [onValueChange], and the text on screen changes once the caller passes the new value back.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import app.theme3.IconSizeLocalHolder.iconSizeLocal as LocalAppShapes

/**
 * The Blanc design's text field: the text on the field background of [style]'s colours for its
 * enabled and focused state, in the theme's input shape and minimum height of the style's size,
 * decorated by [decorationBox]: the label above the text, the placeholder while it is empty, and
 * the trailing icon.
 */
@Composable
fun BlancBasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    style: TextFieldStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    labelContent: (@Composable () -> Unit)? = null,
    placeholderContent: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Focus is read from the interaction source that BasicTextField also gets, so gaining or
    // losing focus recomposes the field with the matching colours; a caller passing its own source
    // can watch the same focus.
    val focused = interactionSource.collectIsFocusedAsState().value
    val colors = style.createColors(enabled, focused)
    val shapes = LocalAppShapes.current
    val dimensions = AppTheme.dimensions
    // The when covers both sizes with no else branch, so a new TextFieldSize entry needs a branch
    // here; SMALL, for example, gets inputSmall and smallTextFieldMinHeight.
    val (shape, minHeight) = when (style.identity) {
        // The theme's minimum heights are plain numbers, turned into dp only in the modifier
        // below.
        TextFieldSize.DEFAULT -> shapes.input to dimensions.normalTextFieldMinHeight
        TextFieldSize.SMALL -> shapes.inputSmall to dimensions.smallTextFieldMinHeight
    }
    // The caller's modifier comes before the background and minimum size, so padding it adds sits
    // outside the background; maxLines is 1 for a single-line field and unlimited otherwise.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(colors.backgroundColor(enabled).value, shape)
            .defaultMinSize(minHeight = minHeight.dp),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = style.textTypography().merge(TextStyle(color = colors.textColor(enabled).value)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            decorationBox(
                value = value.text,
                textFieldStyle = style,
                innerTextField = innerTextField,
                visualTransformation = visualTransformation,
                label = labelContent,
                placeholder = placeholderContent,
                trailingIcon = trailingIcon,
                singleLine = singleLine,
                enabled = enabled,
                interactionSource = interactionSource,
                colors = colors,
            )
        },
    )
}
