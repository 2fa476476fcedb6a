package app.chat3

import app.chat.Message2 as Message

/**
 * Уведомление с сообщением.
 */
class MessageNotice(val text: String, val message: Message) : ChatNotice()
