/*
 * Immutable screen state: conversation items, a loading flag and a multiple-conversation flag.
 */
package app.conversation

import app.chat.PendingMessage

data class ConservationState(
    val conversations: List<PendingMessage>,
    val isLoading: Boolean,
    val needMultipleConversation: Boolean,
)
