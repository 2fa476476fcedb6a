/*
 * Binds a TextInputEditText to the phone mask and installs PhoneInputFilter, which reads
 * startDigits and formatter back from this watcher.
 */
package app.phone.format

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import app.ui.mask.MaskedEditTextWatcher

class PhoneTextWatcher(
    editText: TextInputEditText,
    val formatter: PhoneWriter = PhoneFormatter()
) : MaskedEditTextWatcher(editText, formatter.getWriter()) {

    init {
        editText.isSaveEnabled = true
        // Replaces any filters already set.
        editText.filters = arrayOf<InputFilter>(PhoneInputFilter(this))
    }

    companion object {
        val startDigits = charArrayOf('7', '8')
    }
}
