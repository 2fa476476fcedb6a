package app.chat3

import app.chat.ui.ChatSource
import app.chat.util.ChatWish

/** Событие с выбранным источником. */
class SourcePickedEvent(
    val source: ChatSource
) : ChatWish()
