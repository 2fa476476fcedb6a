/*
 * A function object whose behavior depends on kind. Kind 0 is a predicate that matches a message
 * by id and type. Every other kind reduces a ChatState on a copy of the message group map and
 * returns the input state when nothing applies. Kind 1 removes the first Rate message and resets
 * the client rating state. Kind 2 removes the item and marks its group's new last message. Any
 * other kind replaces the item in place.
 */
package reducer

import app.chat.Message2
import app.chat.MessageType
import app.chat.util.copyStateMap
import app.chat3.ChatState
import app.chat3.ClientRateState
import app.chat.util.MessageGroups as ChatUtils
import collections.CollectionUtils2 as CollectionUtils
import collections.CollectionUtils2
import store.ReduceScope

class StateReducer(val item: Message2, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // The result is a Boolean for kind 0 and a ChatState otherwise, so callers must know which
        // kind they built.
        return if (kind == 0) {
            val message = p1 as Message2
            message.id == item.id && message.messageType == item.messageType
        } else {
            reduce(p1 as ReduceScope)
        }
    }

    fun reduce(scope: ReduceScope): ChatState {
        val state = scope.state as ChatState
        if (kind == 1) {
            // Kind 1 acts only when the item itself is a Rate message. The message it removes is
            // the first Rate message found, which may differ from the item.
            if (item.messageType != MessageType.Rate) {
                return state
            }
            val messages = state.messages.copyStateMap()
            val rateMessage = CollectionUtils.flatten(messages.values).firstOrNull { it.messageType == MessageType.Rate }
            return if (rateMessage == null) {
                state
            } else {
                val index = ChatUtils.findMessageIndex(messages, rateMessage)
                if (index != null) {
                    val group = messages[rateMessage.messageGroupKey]
                    if (group != null) {
                        group.removeAt(index)
                    }
                }
                state.copy(messages = messages, clientRateState = ClientRateState())
            }
        } else if (kind == 2) {
            val messages = state.messages.copyStateMap()
            val groupKey = item.messageGroupKey
            val index = ChatUtils.findMessageIndex(messages, item)
            if (index == null) {
                return state
            } else {
                messages[groupKey]?.removeAt(index)
                val group = messages[groupKey]
                // If messages remain, the group's new last element is marked isLastMessageInPull.
                // An emptied group is removed from the map.
                val updated = if (group != null && group.isNotEmpty()) {
                    ChatUtils.replaceMessageInState(messages, CollectionUtils2.lastElement(messages[groupKey]!!).copy(isLastMessageInPull = true)) ?: messages
                } else {
                    messages.remove(groupKey)
                    messages
                }
                return state.copy(messages = updated)
            }
        } else {
            val messages = state.messages.copyStateMap()
            // The state is copied only when replaceMessageInState returns non-null. Otherwise the
            // original state is returned.
            ChatUtils.replaceMessageInState(messages, item)?.let {
                return state.copy(messages = messages)
            }
            return state
        }
    }
}
