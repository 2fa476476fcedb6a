/*
 * Runs action only when the editor action id equals the view's own imeOptions, reporting it
 * handled; any other id returns false.
 */
package app.input

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(val action: () -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, id: Int, event: KeyEvent?) =
        when (id) {
            v.imeOptions -> {
                action()
                true
            }
            else -> false
        }
}
