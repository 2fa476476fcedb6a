package app.theme3

import androidx.compose.ui.graphics.Color

/**
 * Colour set of the app's Compose screens, read through [AppTheme.colors] or [DimensionsLocalHolder.dimensionsLocal].
 * Text and primary colours follow the blanc_* colours of the view screens.
 */
data class AppColors(
    val primary: Color = Color(0xFF1976D2),
    // blanc_text_primary: a field's text, also while it has the focus
    val textPrimary: Color = Color(0xFF212121),
    val textFocused: Color = Color(0xFF212121),
    // blanc_text_disabled
    val textDisabled: Color = Color(0xFFBDBDBD),
    // blanc_primary: a focused field's label and placeholder
    val textSecondaryFocused: Color = Color(0xFF1976D2),
    val background: Color = Color(0xFFFFFFFF),
    val textSecondary: Color = Color(0xFF757575),
    val hintColor: Color = Color(0xFF9E9E9E),
    val hintText: Color = Color(0xFF757575),
    val hintBackground: Color = Color(0xFFF5F5F5),
    val fieldBackground: Color = Color(0xFFF5F5F5),
    val fieldIcon: Color = Color(0xFF9E9E9E),
    // blanc_elements_background_active
    val fieldBackgroundFocused: Color = Color(0xFFE3F2FD),
    // blanc_buttons_background_secondary_disabled
    val fieldBackgroundDisabled: Color = Color(0xFFF5F5F5),
    // blanc_graphic_disabled
    val iconDisabled: Color = Color(0xFFE0E0E0),
    // blanc_graphic_negative
    val iconError: Color = Color(0xFFD32F2F),
    val shimmerBackgroundColor: Color = Color(0xFFF5F5F5),
    // blanc_border_divider
    val divider: Color = Color(0xFFE0E0E0)
)
