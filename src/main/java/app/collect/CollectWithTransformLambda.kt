/*
 * Holds a transform over a simple context and, when invoked with a store, passes both onward.
 */
package app.collect

import app.mvi.IntentSyntax as ChatStore

class CollectWithTransformLambda(private val transform: (org.orbitmvi.orbit.syntax.simple.SimpleContext<Any>) -> Any) {
    suspend operator fun invoke(chatStore: ChatStore) {
        com.bumptech.glide.b.K(chatStore, transform)
    }
}
