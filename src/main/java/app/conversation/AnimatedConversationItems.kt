/*
 * Composes the conversation at index i and animates its entrance the first time its id is met. An
 * id already flagged in selectedIds is drawn directly through Conversation. Otherwise the id is
 * flagged and the item is wrapped in AnimatedVisibility, whose body calls
 * AnimatedConversationItem.
 */
package app.conversation

import app.chat.PendingMessage
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.util.Conversation
import app.markdown.FlagStore

class AnimatedConversationItems(
    private val conversationsAnimateState: List<PendingMessage>,
    private val selectedIds: FlagStore,
    private val enterTransition: EnterTransition,
    private val exitTransition: ExitTransition,
    private val viewModel: ConversationViewModel,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int
    ) {
        val item = conversationsAnimateState[i]
        if(selectedIds.isFlagged(item.id)){
            Conversation(item, viewModel::handleWish)
        } else{
            // The id is recorded in the store's flags before the animated branch is composed.
            selectedIds.flags[item.id] = true
            // The state starts hidden and targets visible right away, so AnimatedVisibility plays
            // enterTransition from invisible instead of showing the item already in place.
            val visibleState = MutableTransitionState(false)
            // Start animation
            visibleState.targetState = true
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enterTransition,
                exit = exitTransition
            ) {
                AnimatedConversationItem(
                    scope = lazyItemScope,
                    item = item,
                    sourceIndex = i,
                    viewModel = viewModel,
                ).invoke(this)
            }
        }
    }
}
