package app.action

/**
 * Событие с текстом.
 *
 * [text] - текст сообщения
 */
internal class TextMessage(val text: String) : BaseAction()
