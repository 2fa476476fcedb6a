/*
 * Mask watcher for one text input. The init block fills the inherited formatter, flags and mask,
 * resets, stores the edit text and registers itself as that text's listener.
 */
package app.ui.mask

import com.google.android.material.textfield.TextInputEditText
import ok.ConfigBuilder
import qk.MaskFormatter
import qk.MaskWatcher

abstract class MaskedEditTextWatcher(editText: TextInputEditText, mask: ConfigBuilder) : MaskWatcher() {

    init {
        formatter = MaskFormatter()
        isFormatting = false
        isChanging = false
        this.mask = mask
        reset()

        requireNotNull(editText) { "text view cannot be null" }
        this.editText = editText

        ignoreChanges = false

        // Removing first keeps this watcher from being attached twice.
        editText.removeTextChangedListener(this)
        editText.addTextChangedListener(this)

        pendingText = null
        reset()
    }
}
