package app.chat3

import app.chat.Message

/**
 * Уведомление с сообщением.
 */
class MessageNotice(val text: String, val message: Message) : ChatNotice()
