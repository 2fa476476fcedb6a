package app.state7

/** Поле и его ошибка. */

data class FieldViewModel(val value: String, val error: String)
