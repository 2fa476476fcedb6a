package app.chat3

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.chat.ui.ChatInputLambdas
import app.theme2.BridatecTheme

/**
 * The button that takes the chat's list to its newest message ([onClick]); it shows while
 * [enabled] (the list does not show its end), with [pendingFileCount], the replies that came
 * while it was scrolled away, on its badge when there are any.
 */
@Composable
fun ScrollDownButton(
    enabled: Boolean,
    onClick: () -> Unit,
    pendingFileCount: Int,
) {
    if (!enabled) return
    BadgedBox(badge = { if (pendingFileCount > 0) Badge { Text("$pendingFileCount") } }) {
        FloatingActionButton(
            onClick = onClick,
            backgroundColor = BridatecTheme.colors.fabBackground,
            content = ChatInputLambdas.scrollDownIcon,
        )
    }
}
