/*
 * Chat event pairing a MessageSender value with the Message2 it rates.
 */
package app.chat3

import app.chat.util.ChatWish as ChatEvent
import app.chat.Message2
import app.chat.Digit as MessageSender

class RateEvent(
    val rate: MessageSender,
    val message: Message2,
) : ChatEvent()
