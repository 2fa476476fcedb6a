package app.theme3

import androidx.compose.ui.graphics.Color

/**
 * Colour set of the app's Compose screens, read through [AppTheme.colors] or [DimensionsLocalHolder.dimensionsLocal].
 * Text and primary colours follow the blanc_* colours of the view screens.
 */
data class AppColors(
    val primary: Color = Color(0xFF1976D2),
    val background: Color = Color(0xFFFFFFFF),
    val textSecondary: Color = Color(0xFF757575),
    val hintColor: Color = Color(0xFF9E9E9E),
    val hintText: Color = Color(0xFF757575),
    val hintBackground: Color = Color(0xFFF5F5F5),
    val fieldBackground: Color = Color(0xFFF5F5F5),
    val fieldIcon: Color = Color(0xFF9E9E9E),
    val shimmerBackgroundColor: Color = Color(0xFFF5F5F5),
    // blanc_border_divider
    val divider: Color = Color(0xFFE0E0E0)
)
