package app.chat.util

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.Message2

/**
 * The chat's messages in their date groups (keyed by each message's [Message2.messageGroupKey]):
 * finding a message in its group and putting a newer copy of it in its place.
 */
object MessageGroups {

    /**
     * The index of [message] in its date group, matched on the id (the last match); null when
     * the group is missing or holds no such message.
     */
    fun findMessageIndex(state: SnapshotStateMap<Any, SnapshotStateList<Message2>>, message: Message2): Int? {
        val index = state[message.messageGroupKey]?.indexOfLast { it.id == message.id }
        return if (index != null && index != -1) index else null
    }

    /**
     * [state] (changed in place) with [messageToUpdate] instead of the message of its id in its
     * date group; null when no such message is shown.
     */
    fun replaceMessageInState(
        state: SnapshotStateMap<Any, SnapshotStateList<Message2>>,
        messageToUpdate: Message2,
    ): SnapshotStateMap<Any, SnapshotStateList<Message2>>? {
        val index = findMessageIndex(state, messageToUpdate) ?: return null
        state[messageToUpdate.messageGroupKey]!![index] = messageToUpdate
        return state
    }
}

/** A copy of the date groups whose lists are copies too, so the copy can be changed alone. */
fun SnapshotStateMap<Any, SnapshotStateList<Message2>>.copyStateMap(): SnapshotStateMap<Any, SnapshotStateList<Message2>> {
    val groups = mutableStateMapOf<Any, SnapshotStateList<Message2>>()
    forEach { (key, group) -> groups[key] = mutableStateListOf<Message2>().apply { addAll(group) } }
    return groups
}
