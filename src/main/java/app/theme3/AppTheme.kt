package app.theme3

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import app.theme3.ContentPaddingLocalHolder.contentPaddingLocal
import app.theme3.DimensionsLocalHolder.dimensionsLocal
import app.theme3.IconSizeLocalHolder.iconSizeLocal
import app.theme3.SpacingLocalHolder.spacingLocal

/**
 * The app's Compose theme: composables read its colours, typography and dimensions from here
 * under an [AppTheme] content wrapper. They live in the theme's locals: colours in
 * [DimensionsLocalHolder.dimensionsLocal], typography in [ContentPaddingLocalHolder.contentPaddingLocal],
 * size tokens in [SpacingLocalHolder.spacingLocal], shapes in [IconSizeLocalHolder.iconSizeLocal] (defaults from [ThemeDefaults] outside an [AppTheme]).
 */
object AppTheme {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = dimensionsLocal.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = contentPaddingLocal.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = spacingLocal.current

    val shapes: AppShapes
        @Composable
        @ReadOnlyComposable
        get() = iconSizeLocal.current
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
        dimensionsLocal provides colors,
        contentPaddingLocal provides typography,
        spacingLocal provides dimensions
    ) {
        MaterialTheme(content = content)
    }
}
