package app.state7

/** лямбда-обработчик нажатия на кнопку. */

class CodewordClickAction(private val view: CodewordView, private val type: Int) : () -> Unit {
    override fun invoke() {
        // Type 0 sends ResetState, and any other type NoneState (the saved codeword seen).
        when (type) {
            0 -> view.presenter.accept(ResetState.instance)
            else -> view.presenter.accept(NoneState.instance)
        }
    }
}
