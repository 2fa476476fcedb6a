package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Colour set of the chat screens. [primary], [secondary], [background] and [error] also fill the
 * Material palette that [BridatecTheme] wraps the content in; the rest are read by the chat
 * composables directly.
 */
data class BridatecColors(
    val primary: Color = Color(0xFF1976D2),
    val secondary: Color = Color(0xFFE3F2FD),
    val background: Color = Color(0xFFFFFFFF),
    val error: Color = Color(0xFFD32F2F),
    val accent: Color = primary,
    val primaryText: Color = Color(0xFF212121),
    val secondaryText: Color = Color(0xFF757575),
    val iconTint: Color = Color(0xFF424242),
    val attachIconTint: Color = Color(0xFF9E9E9E),
    val inputHintColor: Color = secondaryText,
    val buttonTextColor: Color = primary,
    val actionColor: Color = primary,
    val cancelActionColor: Color = primary,
    val deleteActionColor: Color = error,
    val errorSnackbarBackground: Color = error,
    val infoSnackbarBackground: Color = Color(0xFF424242),
    val fabBackground: Color = primary
)
