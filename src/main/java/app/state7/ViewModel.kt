package app.state7

/**
 * Отображение состояния экрана.
 * @property codewordFieldModel модель и ошибка кодового слова
 * @property enterButtonIsEnabled доступность кнопки
 * @property loaderIsVisible отображение лоадера
 */

data class ViewModel(
    val codewordFieldModel: FieldViewModel,
    val hintAboutLetterEIsVisible: Boolean,
    val codewordHintFieldModel: FieldViewModel,
    val enterButtonIsEnabled: Boolean,
    val loaderIsVisible: Boolean,
)
