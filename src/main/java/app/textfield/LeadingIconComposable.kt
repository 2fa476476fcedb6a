/*
 * Draws the icon resource given by iconRes at a fixed 24dp, labelled for accessibility as a
 * leading icon.
 */
package app.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class LeadingIconComposable(val iconRes: Int) {
    @Composable
    operator fun invoke() {
        // iconRes must be a drawable resource that painterResource can load.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "leading icon",
            modifier = Modifier.size(24.dp)
        )
    }
}
