package app.chat3

import app.chat.Attachment
import app.chat.util.ChatWish

/** Пользователь выбрал вложение. */
class AttachmentPickedEvent(
    val attachment: Attachment
) : ChatWish()
