/*
 * Picks one behaviour from an integer fixed at construction, and every branch reads the same
 * constructor list. Kind 0 slices that list, kind 1 merges it as older messages into a chat
 * state's grouped message map, and kind 2 wraps it in a new conversation state. Any other kind
 * only indexes into the list. The argument's expected type depends on the kind.
 */
package app.conversation2

import androidx.compose.runtime.toMutableStateList
import app.chat3.ChatState
import app.conversation.ConversationState
import message.Message
import message.MessageType
import snapshot.copyStateMap
import org.orbitmvi.orbit.syntax.simple.SimpleContext as ReduceScope
import utils.ChatUtils

// One function object shared by several small lambdas, selected by kind
class StateReducer(
    private val conversations: List<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Each cast checks only the raw type, so an argument that does not match the kind fails with
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val initialValue = p1 as List<Int>
            // Both bounds are exclusive, so [2, 6] takes indices 3 to 5. If the second value is at
            // most one more than the first, as in [2, 3], the result is an empty list.
            conversations.slice(initialValue[0] + 1..initialValue[1] - 1)
        }

        1 -> {
            val context = p1 as ReduceScope<ChatState>
            if (conversations.isNotEmpty()) {
                val currentState = context.state
                // Rate messages are removed from the incoming batch only when the current state
                // already holds one somewhere.
                val containsRate =
                    currentState.messages.values.flatten().firstOrNull { it.messageType == MessageType.Rate } != null
                val currentConversations =
                    (if (containsRate) ChatUtils.removeRateMessages(conversations as List<Message>, true) else conversations as List<Message>).let {
                        // The first message of the first existing group is the reference for the
                        // group flags.
                        try {
                            currentState.messages.values.first()
                                .first().let { firstConversation ->
                                    ChatUtils.updateMessageGroupFlags(
                                        currentConversations = it,
                                        firstConversations = firstConversation
                                    )
                                }
                        } catch (ex: NoSuchElementException) {
                            // Reached when the map has no groups or its first group is empty,
                            // because first() throws there.
                            ChatUtils.updateMessageGroupFlags(
                                currentConversations = it,
                                firstConversations = null
                            )
                        }
                    }
                // Each group key maps to a snapshot-state list, so one batch can add to several
                // groups.
                val conversationsGroup = currentConversations
                    .groupBy(Message::messageGroupKey)
                    .map { (messageType, messages) ->
                        messageType to messages.toMutableStateList()
                    }

                val mutableMap = currentState.messages.copyStateMap()
                // Older messages go in front of an existing group, otherwise the group is added
                conversationsGroup.forEach { (groupKey, messages) ->
                    mutableMap[groupKey]?.let { messagesList ->
                        messagesList.addAll(0, messages)
                    } ?: mutableMap.put(groupKey, messages)
                }
                // Only messages is replaced, and every other field keeps its current value.
                currentState.copy(messages = mutableMap)
            } else {
                // An empty batch leaves the messages alone and only hides the long-click actions.
                context.state.copy(showMessageLongClickActions = false)
            }
        }

        2 -> {
            val context = p1 as ReduceScope<ConversationState>
            // Loading ends with the held list as the conversations, and the multiple-conversation
            // flag is carried over from the current state.
            ConversationState(
                conversations = conversations,
                isLoadingConversation = false,
                needMultipleConversation = context.state.needMultipleConversation
            )
        }

        else -> {
            // The item is looked up for its bounds check; it has no content type
            conversations[p1 as Int]
            // A valid index always yields null, and an out-of-range index throws.
            null
        }
    }
}
