package app.textfield

import androidx.compose.runtime.MutableState
import permission.ChatCounterAction
import utils.ContextUtils

class StateCallback(val state: MutableState<Any?>, val kind: Int) {
    // kind 10 forwards a counter action, every other kind stores the value directly
    operator fun invoke(value: Any?) {
        when (kind) {
            // The cast throws when kind is 10 and value is null or not a ChatCounterAction.
            10 -> ContextUtils.handle(state, value as ChatCounterAction)
            else -> state.value = value
        }
    }
}
