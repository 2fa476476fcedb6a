package app.phone.format

import ok.ConfigBuilder

/**
 * Gives the mask that a phone field formats its text with; PhoneTextWatcher watches the field
 * through it.
 */
interface PhoneWriter {
    fun getWriter(): ConfigBuilder
}

/**
 * A [PhoneWriter] that also formats whole strings through its mask (PhoneFormatter extends it).
 */
abstract class MaskEncoder : PhoneWriter {

    /** [text] formatted by the mask, e.g. "9161234567" as "(916) 123-45-67". */
    fun encodeString(text: String): String = getWriter().format(text)
}
