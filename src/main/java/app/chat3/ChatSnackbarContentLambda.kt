/*
 * Compose snackbar for SnackbarData: a padded, rounded, flat bar that shows the message text on a
 * background picked by the data's type.
 */
package app.chat3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markdown.SnackbarData
import app.markdown.SnackbarType
import app.theme2.BridatecTheme

@Composable
fun ChatSnackbarContentLambda(data: SnackbarData) {
    Snackbar(
        modifier = Modifier.padding(horizontal = 12.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor =
            when (data.type) {
                SnackbarType.ERROR -> BridatecTheme.colors.errorSnackbarBackground
                SnackbarType.INFO -> BridatecTheme.colors.infoSnackbarBackground
            },
        elevation = 0.dp,
        content = { Text(text = data.message) },
    )
}
