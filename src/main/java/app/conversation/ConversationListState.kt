package app.conversation

import app.chat.PendingMessage

/**
 * The conversation list screen's state: the contact's conversations, whether a pull to refresh
 * spins, and whether the last load failed.
 */
data class ConversationState(
    val conversations: List<PendingMessage>,
    val showPullToRequestLoading: Boolean,
    val loadErrorHappened: Boolean,
)
