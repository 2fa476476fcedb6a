/*
 * Wraps content in a clickable Material Surface that calls onClick on tap and paints no
 * background.
 */
package app.textfield

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ClickableSurfaceComposable(
    val content: @Composable () -> Unit,
    val onClick: () -> Unit
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Children tinted by the provided content color also draw transparent.
        Surface(
            onClick = onClick,
            color = Color.Transparent,
            contentColor = Color.Transparent,
            content = content
        )
    }
}
