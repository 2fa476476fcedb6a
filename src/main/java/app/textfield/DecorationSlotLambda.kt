/*
 * Wraps composable content in Decoration with the captured content color; every layoutRole value,
 * including 0, leads to the same Decoration call with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.textfield

import androidx.compose.material.Decoration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Draws a decoration slot tinted with the given content color
internal class DecorationSlotLambda(
    private val layoutRole: Int,
    private val contentColor: Color,
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        when (layoutRole) {
            0 -> Decoration(contentColor, content = content)
            else -> Decoration(contentColor, content = content)
        }
    }
}
