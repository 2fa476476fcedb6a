package app.theme2

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Theme of the chat screens: its colours and typography are read through [colors] and
 * [typography] under a [BridatecTheme] content wrapper; outside one the defaults apply.
 */
object BridatecTheme {

    val localColors: ProvidableCompositionLocal<BridatecColors> =
        staticCompositionLocalOf { BridatecColors() }

    val localTypography: ProvidableCompositionLocal<Typography> =
        staticCompositionLocalOf { Typography(1.0f) }

    val colors: BridatecColors
        @Composable
        @ReadOnlyComposable
        get() = localColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = localTypography.current
}

/**
 * Wraps [content] in the chat theme: provides [colors] and [typography] and a Material
 * palette built from them (background and surface from the background colour, the on-colours
 * from primary and secondary, marked dark). Material typography stays at its defaults.
 */
@Composable
fun BridatecTheme(
    colors: BridatecColors = BridatecColors(),
    typography: Typography = Typography(1.0f),
    content: @Composable () -> Unit
) {
    val materialColors = Colors(
        primary = colors.primary,
        primaryVariant = colors.primary,
        secondary = colors.secondary,
        secondaryVariant = Color(4278290310L),
        background = colors.background,
        surface = colors.background,
        error = colors.error,
        onPrimary = colors.primary,
        onSecondary = Color(4283813860L),
        onBackground = colors.secondary,
        onSurface = colors.secondary,
        onError = colors.error,
        isLight = false
    )
    CompositionLocalProvider(
        BridatecTheme.localColors provides colors,
        BridatecTheme.localTypography provides typography
    ) {
        MaterialTheme(colors = materialColors, content = content)
    }
}
