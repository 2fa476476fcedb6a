package app.chat3

import app.chat.Message2
import app.chat.util.ChatWish

/** A wish about [message] that [ActionDispatcher.dispatchMessage] hands the view model. */
class MessageEvent(
    val message: Message2,
) : ChatWish()
