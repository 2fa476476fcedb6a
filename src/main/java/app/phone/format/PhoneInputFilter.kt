/*
 * Rewrites text inserted into the phone field before the mask handles it. If the text has eleven
 * or more characters and its digits start with 7 or 8, it is reduced to its digits without that
 * first one. Text that already starts with the mask prefix, and any other text, passes through
 * unchanged.
 */
package app.phone.format

import android.text.InputFilter
import android.text.Spanned

class PhoneInputFilter(private val textField: PhoneTextWatcher) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        val formatter = textField.formatter as PhoneFormatter

        val countryCode = PhoneFormatter.prefixElements.joinToString(
            transform = NumberStringMapper.instance
        )

        // уже отформатированный номер оставляем как есть
        if (source!!.startsWith(countryCode)) {
            return source
        }
        if (source.length >= 11) {
            val sourceUnmasked = source.filter { it.isDigit() }
            // удаляем 7 или 8 (которым начинаются телефоны в России) из номера телефона
            if (sourceUnmasked.indexOfAny(PhoneTextWatcher.startDigits, ignoreCase = true) == 0) {
                // For example, "+7 999 123-45-67" becomes "9991234567".
                return sourceUnmasked.removeRange(0, 1)
            }
        }

        return source
    }
}
