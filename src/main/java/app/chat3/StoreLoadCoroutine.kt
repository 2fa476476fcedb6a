/*
 * Passes store.J a SelectPageAction whose index is the state's message count.
 */
package app.chat3

import com.bumptech.glide.J
import app.mvi.IntentSyntax as ChatStore

internal suspend fun storeLoadCoroutine(store: ChatStore) {
    store.J(SelectPageAction(store.state.countMessages()))
}
