package app.chat3

/**
 * Уведомление об ошибке.
 */
class ErrorNotice(val message: String) : UiEvent(), BaseAction
