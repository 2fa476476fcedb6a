package app.chat3

import app.chat.Message2
import store.ReduceScope

/**
 * The chat's reducer for a message the chat socket reported: it takes the place of the copy
 * already shown in its date group [groupKey] (the same server id, or the echo id of the
 * contact's pending message), else joins the list by its date.
 */
class MessageAdded(
    private val groupKey: MessageGroupKey,
    private val message: Message2,
) : (ReduceScope) -> ChatState {

    override fun invoke(scope: ReduceScope): ChatState {
        val state = scope.state as ChatState
        val shown = state.messages[groupKey]?.firstOrNull { it.id == message.id || it.echoId == message.echoId }
        return if (shown != null) state.replaceMessage(shown, message) else state.addMessages(listOf(message))
    }
}
