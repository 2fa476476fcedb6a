package app.theme3

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** Colours of the enclosing [AppTheme]; the defaults outside one. */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

/** Typography of the enclosing [AppTheme]; unscaled outside one. */
val LocalAppTypography = staticCompositionLocalOf { AppTypography(1.0f) }

/** Size tokens of the enclosing [AppTheme]. */
val LocalAppDimensions = staticCompositionLocalOf { Dimensions() }

/**
 * The app's Compose theme: composables read its colours, typography and dimensions from here
 * under an [AppTheme] content wrapper.
 */
object AppTheme {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimensions.current
}

/**
 * Wraps [content] in the app theme, providing [colors], [typography] and [dimensions] inside a
 * Material theme.
 */
@Composable
fun AppTheme(
    colors: AppColors = AppColors(),
    typography: AppTypography = AppTypography(1.0f),
    dimensions: Dimensions = Dimensions(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides typography,
        LocalAppDimensions provides dimensions
    ) {
        MaterialTheme(content = content)
    }
}
