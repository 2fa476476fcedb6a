/*
 * Defines a reusable composable lambda that draws the standard Add icon, tinted with the accent
 * color from BridatecTheme.
 */
package app.conversation

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import app.theme2.BridatecTheme

val iconLambda: @Composable () -> Unit = {
            Icon(
                Icons.Default.Add,
                contentDescription = "Add",
                tint = BridatecTheme.colors.accent // Иконка акцентного цвета
            )

}
