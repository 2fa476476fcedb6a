package app.state7

/** лямбда-обработчик нажатия на кнопку. */

class CodewordClickAction(private val view: CodewordView, private val type: Int) : () -> Unit {
    override fun invoke() {
        // Type 0 sends ResetState, and any other type sends SecondaryActionState.
        when (type) {
            0 -> view.presenter.accept(ResetState)
            else -> view.presenter.accept(SecondaryActionState)
        }
    }
}
