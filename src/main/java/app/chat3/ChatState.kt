package app.chat3

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.Attachment
import app.chat.ContactViewObject as ChatContact
import app.chat.Message2 as ChatMessage
import app.chat.SendState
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
    /** The list is being pulled to refresh; STOP_REFRESHING ends it. */
    val isRefreshing: Boolean = false,
    /** The message whose sheet (actions, info) is open; CLEAR_SELECTED_MESSAGE clears it. */
    val selectedMessage: ChatMessage? = null,
    /** The attachment being opened or downloaded; CLEAR_SELECTED_ATTACHMENT clears it. */
    val selectedAttachment: Attachment? = null,
) {
    fun countMessages(): Int {
        val count: Int = messages
            .map { it.value.size }.sum()
        // Total across all lists minus one, so lists of 3 and 2 give 4, and an empty map gives -1.
        return count - 1
    }

    /**
     * [old] (found by its echo id in any group) gives way to [new], which goes into its own date
     * group after the messages sent before it; without [old], [new] is added so.
     */
    fun replaceMessage(old: ChatMessage, new: ChatMessage): ChatState {
        val groups = copyMessages()
        groups.removeByEchoId(old.echoId)
        groups.insertByDate(new)
        return copy(messages = groups)
    }

    /** Without [message] (found by its echo id); a date group left empty goes too. */
    fun removeMessage(message: ChatMessage): ChatState {
        val groups = copyMessages()
        groups.removeByEchoId(message.echoId)
        return copy(messages = groups)
    }

    /**
     * With the [page] of messages (from the server, so found by id) in their date groups; a
     * message already shown is replaced by its page copy.
     */
    fun addMessages(page: List<ChatMessage>): ChatState {
        val groups = copyMessages()
        page.forEach { message ->
            groups.values.forEach { group -> group.removeAll { it.id == message.id } }
            groups.insertByDate(message)
        }
        return copy(messages = groups)
    }

    /** The message with the server id [messageId], if shown, takes the send [status]. */
    fun updateMessageStatus(status: SendState, messageId: Long): ChatState {
        val message = messages.values.flatten().firstOrNull { it.id == messageId } ?: return this
        return replaceMessage(message, message.copy(messageStatus = status))
    }

    private fun copyMessages(): SnapshotStateMap<Any, SnapshotStateList<ChatMessage>> {
        val groups = mutableStateMapOf<Any, SnapshotStateList<ChatMessage>>()
        messages.forEach { (key, group) -> groups[key] = mutableStateListOf<ChatMessage>().apply { addAll(group) } }
        return groups
    }

    private fun SnapshotStateMap<Any, SnapshotStateList<ChatMessage>>.removeByEchoId(echoId: String) {
        values.forEach { group -> group.removeAll { it.echoId == echoId } }
        keys.filter { this[it].isNullOrEmpty() }.forEach { remove(it) }
    }

    private fun SnapshotStateMap<Any, SnapshotStateList<ChatMessage>>.insertByDate(message: ChatMessage) {
        val group = getOrPut(message.messageGroupKey) { mutableStateListOf() }
        val later = group.indexOfFirst { it.date > message.date }
        group.add(if (later < 0) group.size else later, message)
    }
}
