package app.chat3

import store.ReduceScope

/**
 * The chat's reducer for a reply that came in: the agent's typing mark goes, as the reply is
 * what they were typing.
 */
class AuthTimerState private constructor() : (ReduceScope) -> ChatState {

    override fun invoke(scope: ReduceScope): ChatState = (scope.state as ChatState).copy(isAgentTyping = false)

    companion object {
        @JvmField
        val INSTANCE = AuthTimerState()
    }
}
