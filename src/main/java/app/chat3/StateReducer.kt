/*
 * Turns a fixed integer index into one flag change on ChatState, so each shared instance in the
 * companion can be passed to a store as a reducer function. Each call casts the scope's state to
 * ChatState and returns a copy with one or two fields changed. Several indexes share a branch, so
 * different constant names can produce identical states.
 */
package app.chat3

import store.ReduceScope

// State reducers for the chat screen; the index selects which change is applied.
class StateReducer(private val index: Int) : (ReduceScope) -> ChatState {

    override fun invoke(scope: ReduceScope): ChatState = reduce(scope)

    /**
     * The cast throws if the scope holds a state of another type. Fields outside the chosen branch
     * are copied over unchanged.
     */
    fun reduce(scope: ReduceScope): ChatState = (scope.state as ChatState).let { state ->
        when (index) {
            0 -> state.copy(isAgentTyping = true)
            1 -> state.copy(isAgentTyping = false)
            // DISABLE_UNREAD_MESSAGES and RESET_UNREAD_MESSAGES end in the same state.
            2, 3 -> state.copy(enableUnreadMessages = false)
            4 -> state.copy(isRefreshing = false)
            5 -> state.copy(showFileSelector = false)
            6 -> {
                state.copy(loadingState = state.loadingState.copy(isFirstLoad = true))
            }
            // Starting page loading and loading the next page both set only isNewPageLoading and
            // leave loadingState alone.
            7, 9 -> state.copy(isNewPageLoading = true)
            8 -> {
                state.copy(
                    loadingState = state.loadingState.copy(isFirstLoad = false),
                )
            }
            10 -> {
                state.copy(clientRateState = state.clientRateState.copy(rateCompleted = true))
            }
            11 -> {
                state.copy(clientRateState = state.clientRateState.copy(isLoading = true))
            }
            // All three rating error constants set only isError and leave isLoading as it was.
            // Clearing the loading flag takes a separate change.
            12, 13, 14 -> {
                state.copy(clientRateState = state.clientRateState.copy(isError = true))
            }
            15 -> {
                // Showing the long-click actions also sets more-elements loading, and index 16
                // clears both flags together.
                state.copy(
                    loadingState = state.loadingState.copy(isMoreElementsLoad = true),
                    showMessageLongClickActions = true
                )
            }
            16 -> {
                state.copy(
                    loadingState = state.loadingState.copy(isMoreElementsLoad = false),
                    showMessageLongClickActions = false
                )
            }
            17 -> state.copy(selectedMessage = null)
            18 -> state.copy(selectedAttachment = null)
            19 -> state.copy(isNewPageLoading = true)
            else -> {
                state.copy(isNewPageLoading = true)
            }
        }
    }

    /**
     * The class holds no state besides index, so one shared instance per change can be reused by
     * every caller.
     */
    companion object {
        @JvmField
        val START_AGENT_TYPING = StateReducer(0)

        @JvmField
        val DISABLE_UNREAD_MESSAGES = StateReducer(2)

        @JvmField
        val RESET_UNREAD_MESSAGES = StateReducer(3)

        @JvmField
        val STOP_REFRESHING = StateReducer(4)

        @JvmField
        val HIDE_FILE_SELECTOR = StateReducer(5)

        @JvmField
        val START_FIRST_LOAD = StateReducer(6)

        @JvmField
        val START_PAGE_LOADING = StateReducer(7)

        @JvmField
        val FINISH_FIRST_LOAD = StateReducer(8)

        @JvmField
        val LOAD_NEXT_PAGE = StateReducer(9)

        @JvmField
        val COMPLETE_RATING = StateReducer(10)

        @JvmField
        val START_RATING_LOADING = StateReducer(11)

        @JvmField
        val RATING_ERROR = StateReducer(12)

        @JvmField
        val RATING_LOAD_ERROR = StateReducer(13)

        @JvmField
        val RATING_SEND_ERROR = StateReducer(14)

        @JvmField
        val SHOW_MESSAGE_ACTIONS = StateReducer(15)

        @JvmField
        val HIDE_MESSAGE_ACTIONS = StateReducer(16)

        @JvmField
        val CLEAR_SELECTED_MESSAGE = StateReducer(17)

        @JvmField
        val CLEAR_SELECTED_ATTACHMENT = StateReducer(18)

        @JvmField
        val RELOAD_PAGE = StateReducer(19)

        @JvmField
        val RETRY_PAGE_LOADING = StateReducer(20)
    }
}
