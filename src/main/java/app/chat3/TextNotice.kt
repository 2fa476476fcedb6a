package app.chat3

/**
 * Уведомление с текстом.
 * @property text текст уведомления.
 */
class TextNotice(val text: String): ChatNotice()
