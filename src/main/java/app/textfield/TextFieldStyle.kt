/*
 * Base for text field styles: subclasses supply createColors, while the shared typography and a
 * companion helper read theme values from composition locals. The helper picks text, background,
 * label and placeholder colors from the enabled and focused flags and passes them to
 * TextFieldDefaults.textFieldColors. Equality and hashing rest on identity.
 */
package app.textfield

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme3.DimensionsLocalHolder.dimensionsLocal as LocalAppColors
import app.theme3.ContentPaddingLocalHolder.contentPaddingLocal as LocalAppTypography

// Base text field style; two styles are equal when they share the same identity
abstract class TextFieldStyle(val identity: TextFieldSize) {

    @Composable
    abstract fun createColors(enabled: Boolean, focused: Boolean): TextFieldColors

    @Composable
    fun textTypography(): TextStyle = LocalAppTypography.current.textMd

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Besides equal identity, both objects must have the same runtime class, so two different
        // subclasses that share an identity are not equal.
        if (other == null || javaClass != other.javaClass) return false
        val style = other as TextFieldStyle
        return identity == style.identity
    }

    /**
     * Hashing identity alone keeps equal styles at equal hash codes.
     */
    override fun hashCode(): Int = identity.hashCode()

    internal companion object {

        @Composable
        fun createTextFieldColors(
            enabled: Boolean,
            focused: Boolean,
            backgroundColor: Color = LocalAppColors.current.fieldBackground,
            trailingIconColor: Color = LocalAppColors.current.fieldIcon
        ): TextFieldColors {
            val colors = LocalAppColors.current

            // Disabled wins over focus: enabled=false gives textDisabled whatever the value of
            // focused.
            val textColor = if (enabled && !focused) colors.textPrimary
            else if (enabled && focused) colors.textFocused
            else colors.textDisabled

            return TextFieldDefaults.textFieldColors(
                textColor = textColor,
                backgroundColor = if (enabled && focused) {
                    colors.fieldBackgroundFocused
                } else if (enabled) {
                    backgroundColor
                } else {
                    colors.fieldBackgroundDisabled
                },
                cursorColor = colors.textPrimary,
                errorCursorColor = colors.textPrimary,
                trailingIconColor = trailingIconColor,
                disabledTrailingIconColor = colors.iconDisabled,
                errorTrailingIconColor = colors.iconError,
                focusedLabelColor = if (enabled) colors.textSecondary else colors.textDisabled,
                unfocusedLabelColor = if (enabled) colors.textSecondary else colors.textDisabled,
                errorLabelColor = colors.textSecondaryFocused,
                placeholderColor = if (enabled && !focused) colors.textSecondary
                else if (enabled && focused) colors.textSecondaryFocused
                else colors.textDisabled,
            )
        }
    }
}
