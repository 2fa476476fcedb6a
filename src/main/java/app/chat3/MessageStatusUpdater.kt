/*
 * For each incoming message, sends a copy of its group's last message back through updateMessage
 * when that one came from another user, then resolves attachments and makes ordered calls on the
 * store.
 */
package app.chat3

import app.chat.Message2
import reducer.StateReducer
import app.mvi.IntentSyntax as ChatStore
import collections.CollectionUtils2

/**
 * Updates message status and resolves attachments as state flows in.
 */
class MessageStatusUpdater(
    private val store: ChatStore, private val viewModel: ChatViewModel
) {
    suspend fun update(message: Message2) {
        val messageGroupKey = message.messageGroupKey
        // store.state must be a ChatState or the cast throws; an unknown group key gives null and
        // skips the first step.
        val chats = (store.state as ChatState).messages[messageGroupKey]
        val last = chats?.let { CollectionUtils2.lastOrNull(it) }
        if (last != null && !last.isCurrentUser) {
            viewModel.updateMessage(store, last.copy())
            com.bumptech.glide.b.J(
                store, MuteAction
            )
        }
        // Attachments are resolved once, so both store calls below get the same message.
        val resolved = with(viewModel) { message.resolveAttachments() }
        com.bumptech.glide.b.K(
            store, StateReducer(resolved, 1)
        )
        com.bumptech.glide.b.K(
            store, MessageAdded(messageGroupKey, resolved)
        )
        // Only messages from other users get these final two calls.
        if (!message.isCurrentUser) {
            com.bumptech.glide.b.K(
                store, AuthTimerState.INSTANCE
            )
            com.bumptech.glide.b.J(
                store, PinAction
            )
        }
    }
}
