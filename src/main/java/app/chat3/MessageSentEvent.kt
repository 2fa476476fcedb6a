/*
 * Chat event that carries one Message2 and nothing else.
 */
package app.chat3

import app.chat.util.ChatWish as ChatEvent
import app.chat.Message2

class MessageSentEvent(
    val message: Message2,
) : ChatEvent()
