/*
 * Exposes one shared lazy-list item lambda that ignores its index and always draws a conversation
 * shimmer placeholder.
 */
package app.conversation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.util.ConversationShimmerContent

class ConversationItemsLambda {
    companion object {
        val instance: @Composable LazyItemScope.(Int) -> Unit = {
            ConversationShimmerContent()
        }
    }
}
