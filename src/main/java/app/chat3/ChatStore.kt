package app.chat3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.velvevio.SwappableContainer
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.viewmodel.container

/**
 * What one intent of the chat screen works with: the container's state, its reducer and its side
 * effects ([syntax]), and the [viewModel] the intent runs for.
 */
class ChatStore(val syntax: SimpleSyntax<ChatState, Any>, val viewModel: ChatViewModel) {

    /** The chat's state now. */
    val state: ChatState
        get() = syntax.state

    /** Replaces the chat's state with [reducer]'s result for the state at that moment. */
    fun exec(reducer: (ChatState) -> ChatState) = syntax.reduce(reducer)

    /** Posts [effect] (a notice, a file to open, a scroll) to the chat screen. */
    suspend fun postSideEffect(effect: Any) = syntax.postSideEffect(effect)
}

/**
 * The chat screen's container, kept as long as the view model: it starts in [initialState] and
 * runs [onCreate] as its first intent.
 */
fun ViewModel.createViewModelStateStore(
    initialState: ChatState,
    onCreate: suspend SimpleSyntax<ChatState, Any>.() -> Unit,
): SwappableContainer<ChatState, Any> =
    SwappableContainer(initialState, viewModelScope, container(initialState, onCreate))

/**
 * Sends [block] to the chat's container as an intent; it runs after the intents sent before it.
 */
fun ChatViewModel.runSuspendWithCallback(block: suspend ChatStore.() -> Unit): Job {
    val viewModel = this
    val host = object : ContainerHost<ChatState, Any> {
        override val container: Container<ChatState, Any> = viewModel.getClient()
    }
    return host.intent { ChatStore(this, viewModel).block() }
}

/** Posts [effect] to the chat screen from outside an intent. */
fun ChatViewModel.sendSideEffect(effect: Any) {
    runSuspendWithCallback { postSideEffect(effect) }
}
