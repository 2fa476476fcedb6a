package app.theme3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame of a screen drawn with Compose: the app's theme ([AppTheme]) over a surface that fills
 * the screen in the theme's background colour.
 */
object ComposeUiScaffold {

    @Composable
    fun scaffold(content: @Composable () -> Unit) {
        AppTheme {
            Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
                content()
            }
        }
    }
}
