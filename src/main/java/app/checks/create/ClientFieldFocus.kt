package app.checks.create

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Focus of the client name field when it is typed into: focus on the layout goes on to its text,
 * and the text that loses focus takes the keyboard down.
 */
internal object ClientFieldFocus : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when {
            v is TextInputLayout && hasFocus -> v.editText?.requestFocus()
            v is EditText && !hasFocus -> (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
