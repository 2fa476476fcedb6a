package app.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text field's trailing icon slot drawing [iconRes] ([TrailingIconComposable]); with an
 * [onClick], a tap on the icon runs it.
 */
fun trailingSlot(iconRes: Int, onClick: (() -> Unit)?): @Composable () -> Unit = {
    if (onClick == null) {
        TrailingIconComposable(iconRes)()
    } else {
        Box(Modifier.clickable(onClick = onClick)) { TrailingIconComposable(iconRes)() }
    }
}
