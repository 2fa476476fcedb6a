package app.state7

/**
 * Фабрика событий ввода текста.
 * @see CodewordState для кодового слова
 * @see HintState для подсказки
 */

class CodewordStateFactory(private val type: Int) : (String) -> CodewordStateBase {

    /**
     * Type 0 builds CodewordState, and any other type builds HintState.
     */
    override fun invoke(value: String) = when (type) {
        0 -> CodewordState(value)
        else -> HintState(value)
    }

    /**
     * Shared instances, one per field watcher.
     */
    companion object {
        val codewordFactory = CodewordStateFactory(0)
        val hintFactory = CodewordStateFactory(1)
    }
}
