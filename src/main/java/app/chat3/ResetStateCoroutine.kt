/*
 * Hands store.K the agent-typing reducer, then store.J a SendMessageAction, in that order.
 */
package app.chat3

import com.bumptech.glide.J
import com.bumptech.glide.K
import app.mvi.IntentSyntax as ChatStore

suspend fun resetStateCoroutine(store: ChatStore) {
    store.K(StateReducer.START_AGENT_TYPING)
    store.J(SendMessageAction)
}
