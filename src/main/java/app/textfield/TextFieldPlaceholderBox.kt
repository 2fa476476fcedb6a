/*
 * Renders a placeholder. The caller's modifier gets an alpha layer, and inside that Box the
 * content is decorated with the placeholder color from TextFieldColors and the style's text
 * typography.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Decoration
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

// Draws the placeholder inside a box faded by alpha
internal class TextFieldPlaceholderBox(
    private val alpha: Float,
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val decorationStyle: TextFieldStyle,
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        Box(
            modifier = modifier.alpha(alpha)
        ) {
            // Reading the State value inside the Box lambda ties recomposition to this color,
            // which depends on enabled.
            val placeholderColor = colors.placeholderColor(enabled).value
            Decoration(
                placeholderColor,
                decorationStyle.textTypography(),
                content = content
            )
        }
    }
}
