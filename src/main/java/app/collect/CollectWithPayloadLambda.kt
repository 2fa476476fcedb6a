/*
 * Holds a payload and, when invoked with a store, passes both onward.
 */
package app.collect

import app.mvi.IntentSyntax as ChatStore

class CollectWithPayloadLambda(private val payload: Any) {
    suspend operator fun invoke(chatStore: ChatStore) {
        com.bumptech.glide.b.J(chatStore, payload)
    }
}
