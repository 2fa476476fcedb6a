/*
 * Turns a button click into presenter input: type 0 sends ResetState, and any other type sends
 * DoneState.
 */
package app.state7

import android.view.View

/** Обработчик нажатия кнопок. */

class CodewordClickListener(private val view: CodewordView, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) =
        when (type) {
            0 -> view.presenter.accept(ResetState.instance)
            else -> view.presenter.accept(DoneState.instance)
        }
}
