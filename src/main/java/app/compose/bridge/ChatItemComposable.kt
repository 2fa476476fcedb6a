/*
 * Wraps a call to ChatHelpers.IncomingMessageContent as a function object taking a Composer and an
 * Int, keeping the message, content, click handler, modifier and two flag values until invoke
 * supplies the composer.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.Message2
import chat.util.ChatHelpers

class ChatItemComposable (
    private val item: Message2,
    private val content: @Composable () -> Unit,
    private val onClick: (Message2) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The first stored flag value goes through with its lowest bit set, and the changed
        // argument given to invoke is not used.
        ChatHelpers.IncomingMessageContent(
            item,
            content,
            onClick,
            modifier,
            composer,
            changedFlags or 0b1,
            changedFlags2,
        )
    }

}
