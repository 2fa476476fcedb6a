/*
 * Passes the intent syntax and a StateReducer built from the message to b.K.
 */
package app.chat3

import app.chat.Message2
import app.mvi.IntentSyntax
import reducer.StateReducer

class PrepareMessageJob(
    private val message: Message2,
) {
    suspend fun run(syntax: IntentSyntax) {
        com.bumptech.glide.b.K(syntax, StateReducer(message, 2))
    }
}
