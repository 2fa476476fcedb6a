/*
 * Lays out a styled text field inside a ConstraintLayoutScope supplied by the caller, with a
 * help-text column below it when the field is in error and a label is given. invoke records the
 * scope's helpersHashCode and resets the scope. It then creates two refs and constrains the
 * BasicTextField to the parent's width, with a background from colors. The decoration box hands
 * drawing to TextFieldDecorationBox. After both children are declared, a changed hash triggers
 * onLayoutChanged. The file-level suppression lets this code use members that normal Kotlin
 * visibility would hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.textfield.FillParentConstraints
import app.textfield.TextFieldStyle
import app.theme3.AppTheme
import app.ui.helpText

class TextFieldLayoutContent(

    val scope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val colors: TextFieldColors,
    val enabled: Boolean,
    val shape: Shape,
    val variant: TextFieldStyle,
    val isError:Boolean,
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean,
    val maxLines: Int,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val label:String?,
    val leadingIcon: (@Composable () -> Unit)?,
    val trailingIcon: (@Composable () -> Unit)?,
    val decoration:@Composable (() ->Unit),
    val supportingText: @Composable (() -> Unit)
) {
    @Composable
    operator fun invoke() {
        // Taken before reset so the check at the end can tell whether this pass declared different
        // constraints than the last one.
        val helper = scope.helpersHashCode
        // Clears what the previous pass declared, so refs and helpers are built anew from this
        // call's children.
        scope.reset()
        // labelRef is created on every pass, even when the error column below is not composed.
        val (textRef, labelRef) = scope.createRefs()
        // The background comes after constrainAs in the chain, so it fills the constrained bounds,
        // clipped to shape.
        val textMod = with(scope) { Modifier.constrainAs(textRef, FillParentConstraints) }
            .background(colors.backgroundColor(enabled).value, shape)
        // Read once here because the minHeight choice below needs it.
        val dimensions = AppTheme.dimensions
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textMod.defaultMinSize(
                // Minimum height depends on the size of the field style
                minHeight = when (variant.size.ordinal) {
                    // Ordinal 0 uses the normal minimum height and ordinal 1 the small one.
                    0 -> dimensions.normalTextFieldMinHeight
                    // Any other ordinal throws, so a new size constant needs its own branch here.
                    1 -> dimensions.smallTextFieldMinHeight
                    else -> throw NoWhenBranchMatchedException()
                }
            ),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                TextFieldDecorationBox(
                    value.text,
                    variant,
                    innerTextField,
                    visualTransformation,
                    leadingIcon,
                    trailingIcon,
                    decoration,
                    supportingText,
                    singleLine,
                    enabled,
                    isError,
                    interactionSource,
                    colors = colors
                )
            }
        )
        // Both conditions must hold: an error with a null or empty label shows nothing below the
        // field.
        if (isError && !label.isNullOrEmpty()) {
           Column(
               with(scope) {
                   // Pinned to the field's bottom edge and stretched across the parent, so the
                   // column spans the same width as the field.
                   Modifier.constrainAs(labelRef) {
                       top.linkTo(textRef.bottom)
                       start.linkTo(parent.start)
                       end.linkTo(parent.end)
                       width = Dimension.fillToConstraints
                   }
               },
               verticalArrangement = Arrangement.Top) {
               // The label string doubles as the error help text, drawn with the hint style and
               // background colors.
               helpText(
                   text = label,
                   style = AppTheme.typography.hint.copy(color = AppTheme.colors.hintText),
                   bg = AppTheme.colors.hintBackground
               )
               // Adds an 8 dp gap below the help text, inside the column.
               androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
           }
        }
        // A different hash means the constraint set changed during this pass, so the caller is
        // told to respond.
        if (scope.helpersHashCode != helper) {
            onLayoutChanged()
        }
    }

}
