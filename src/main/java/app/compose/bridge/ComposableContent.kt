/*
 * Captures every argument of one MessageContent call so that the call can be replayed later as a
 * (Composer, Int) -> Unit, supplying only the Composer at replay time.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.Message2
import app.chat.util.MessageContent

/**
 * Fields keep MessageContent's parameter order; defaults is passed through unchanged, and only
 * changed is altered on replay.
 */
class ComposableContent(
    private val message: Message2,
    private val onEvent: (Message2.Event) -> Unit,
    private val footer: @Composable () -> Unit,
    private val onAction: (Message2.ActionEvent) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Re-runs the content with the stored flags, forcing the lowest changed bit
        MessageContent(message, onEvent, footer, onAction, modifier, composer, changed or 1, defaults)
    }
}
