/*
 * Renders one pending message by calling Conversation inside an animated visibility block, and
 * passes wishes raised by that content to the view model's handleWish.
 */
package app.conversation

import app.chat.PendingMessage
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.util.Conversation

class AnimatedConversationItem(
    private val scope: LazyItemScope,
    private val item: PendingMessage,
    sourceIndex: Int,
    private val viewModel: ConversationViewModel
) {
    @Composable
    operator fun invoke(
        scope2: AnimatedVisibilityScope
    ){
        Conversation(item, viewModel::handleWish)
    }
}
