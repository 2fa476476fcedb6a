/*
 * Reducer for Orbit's reduce step that derives a new ChatState from a message-action event via
 * copy, leaving every other field unchanged; all three branches clear
 * showErrorMessageLongClickActions.
 */
package app.chat3

import org.orbitmvi.orbit.syntax.simple.SimpleContext as ReduceContext

// Selects the event's message and raises the flag belonging to the given mode
class StateReducer2(private val event: Any, private val mode: Int) : (ReduceContext<ChatState>) -> ChatState {
    override operator fun invoke(context: ReduceContext<ChatState>) = context.state.let {
        // Mode 0 opens the actions, 1 enables unread messages, and any other value, such as 7,
        // shows info; an event that is not a MessageActionRequest throws on the cast.
        when (mode) {
            0 -> it.copy(
                showErrorMessageLongClickActions = false,
                selectedMessageForActions = (event as MessageActionRequest).message,
                showMessageActions = true
            )

            1 -> it.copy(
                showErrorMessageLongClickActions = false,
                selectedMessageForActions = (event as MessageActionRequest).message,
                enableUnreadMessages = true
            )

            else -> it.copy(
                showErrorMessageLongClickActions = false,
                selectedMessageForActions = (event as MessageActionRequest).message,
                showMessageInfo = true
            )
        }
    }
}
