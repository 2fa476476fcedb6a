package app.bankaccount.mask

import com.google.android.material.textfield.TextInputEditText
import app.ui.mask.MaskedEditTextWatcher
import ok.ConfigBuilder

/**
 * Formats the account number field by [mask] as the user types (the 3-2-3-1-11 groups of
 * [AccountNumberMask]); it registers itself on [editText].
 */
class AccountNumberWatcher(editText: TextInputEditText, mask: ConfigBuilder) : MaskedEditTextWatcher(editText, mask)
