/*
 * Sends the given message through the view model for the state's contact, then passes
 * MESSAGE_SENT_REDUCER to K.
 */
package app.chat3

import app.chat.Message2 as ChatMessage
import com.bumptech.glide.K
import app.mvi.IntentSyntax as ChatStore

suspend fun ChatStore.ChatLoadSuspend(
    viewModel: ChatViewModel,
    chatState: ChatMessage?,
) {
    // With no contact nothing is sent and K is not called.
    val contact = (state as ChatState).contact ?: return
    viewModel.sendMessage(this, viewModel.conversationId, contact.sourceId ?: "", chatState)
    K(MESSAGE_SENT_REDUCER)
}
