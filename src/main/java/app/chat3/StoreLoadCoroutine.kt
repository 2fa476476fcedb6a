package app.chat3

import com.bumptech.glide.J
import store.ChatStore

internal suspend fun storeLoadCoroutine(store: ChatStore) {
    // The action carries the current message count as its page index.
    store.J(SelectPageAction(store.state.countMessages()))
}
