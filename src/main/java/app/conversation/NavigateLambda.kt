/*
 * Turns a clicked conversation into a select-conversation wish on the view model.
 */
package app.conversation

import app.chat.PendingMessage

private val NavigateLambda: ConversationViewModel.(PendingMessage) -> Unit = { clickedConversation ->
    handleWish(SelectConversationWish(clickedConversation))
}
