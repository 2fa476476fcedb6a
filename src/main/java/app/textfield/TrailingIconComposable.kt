/*
 * Draws the icon resource given by iconRes at a fixed 24dp, labelled for accessibility as a
 * trailing icon.
 */
package app.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class TrailingIconComposable(val iconRes: Int) {
    @Composable
    operator fun invoke() {
        // This mirrors the leading icon except for its description.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "trailing icon",
            modifier = Modifier.size(24.dp)
        )
    }
}
