package app.chat3

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.ContactViewObject as ChatContact
import app.chat.Message2 as ChatMessage
import app.protocol.ChatEvent

data class ChatState(
    val messages: SnapshotStateMap<Any, SnapshotStateList<ChatMessage>>,
    val loadingState: LoadingState,
    val isAgentTyping: Boolean,
    val webSocketEvent: ChatEvent,
    val selectedMessageForActions: ChatMessage?,
    val showFileSelector: Boolean,
    val showErrorMessageLongClickActions: Boolean,
    val showPendingMessageLongClickActions: Boolean,
    val clientRateState: ClientRateState,
    val enableUnreadMessages: Boolean,
    val canPaginate: Boolean,
    val isNewPageLoading: Boolean,
    val contact: ChatContact?,
    val showMessageLongClickActions: Boolean,
    val messageToSend: ChatMessage?,
) {
    fun countMessages(): Int {
        val count: Int = messages
            .map { it.value.size }.sum()
        // Total across all lists minus one, so lists of 3 and 2 give 4, and an empty map gives -1.
        return count - 1
    }
}
