/*
 * Shows one placeholder slot chosen by stage. Stage 0 is a shimmer, stages 1 and 2 are two
 * different TitleView composables, and any other value shows RegionNotFoundView.
 */
package app.conversation

import androidx.compose.runtime.Composable
import app.chat.util.ConversationShimmerContent
import regioninput.RegionNotFoundView

class ConversationsScreenSlots(
    private val bitSpec: Int,
    private val stage: Int) {
    @Composable
    operator fun invoke() {
        when (stage) {
            0 -> ConversationShimmerContent()
            1 -> companysearch.TitleView()
            2 -> bank.search.TitleView()
            else -> RegionNotFoundView()
        }
    }
}
