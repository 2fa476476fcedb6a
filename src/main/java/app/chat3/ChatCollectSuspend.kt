/*
 * Store extension that packs the nullable message and the request into a MultiFunction tagged 22
 * and passes it to K.
 */
package app.chat3

import app.chat.Message2 as ChatMessage
import app.chat.Digit as MessageSender
import app.dispatch.MultiFunction
import com.bumptech.glide.K
import app.mvi.IntentSyntax as ChatStore

suspend fun ChatStore.ChatCollectSuspend(
    messageToSend: ChatMessage?,
    chatRequest: MessageSender,
) = K(MultiFunction(22, messageToSend, chatRequest))
