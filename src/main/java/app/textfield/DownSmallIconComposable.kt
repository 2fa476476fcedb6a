/*
 * Draws the fixed down-small drawable as a 24dp icon, with no click handling or tint of its own.
 */
package app.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selnotix.sol.R

object DownSmallIconComposable {
    @Composable
    operator fun invoke() {
        // The size is forced to 24dp whatever the drawable's intrinsic size.
        Icon(
            painter = painterResource(id = R.drawable.ic_down_small),
            contentDescription = "disabled icon",
            modifier = Modifier.size(24.dp)
        )
    }
}
