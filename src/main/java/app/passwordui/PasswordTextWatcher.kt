package app.passwordui

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the main password field: any edit clears the field's error (the same old and new
 * password); the text itself goes to the feature through the view's other watcher.
 */
internal class PasswordTextWatcher(private val owner: PasswordRibView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        owner.viewBinding.passwordMainLayout.error = null
    }
}
