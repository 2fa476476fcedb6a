/*
 * Renders the scroll-down button from the enabled flag and the count, both read during composition
 * so a change to either recomposes it. A click sends ScrollToBottomEffect through
 * ChatEventCallback of kind 1.
 */
package app.chat3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
fun ChatBarContent(
    countState: MutableState<Int>,
    enabled: State<Boolean>,
    viewModel: ChatViewModel,
) {
    val isEnabled = enabled.value
    val onClick = remember { ChatEventCallback(viewModel, 1) }
    ScrollDownButton(
        enabled = isEnabled,
        onClick = onClick,
        pendingFileCount = countState.value,
    )
}
