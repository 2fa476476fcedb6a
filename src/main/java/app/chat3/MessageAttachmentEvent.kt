package app.chat3

import app.chat.Attachment
import app.chat.Message2
import app.chat.util.ChatWish

/** Сообщение вместе с вложением. */
class MessageAttachmentEvent(
    val message: Message2, val attachment: Attachment
) : ChatWish()
