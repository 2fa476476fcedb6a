/*
 * Defines a ten-digit phone mask laid out as (ddd) ddd-dd-dd and hands it out as a ConfigBuilder
 * with autocomplete and formatting turned on. The opening parenthesis sits alone in
 * prefixElements, so PhoneInputFilter can compare input against it, while maskElements holds the
 * rest. PhoneTextWatcher gets the builder through getWriter. replacePrefix swaps a leading prefix
 * and passes the remainder to the inherited encodeString.
 */
package app.phone.format

import ok.ConfigBuilder
import pk.ParcelItemFactory
import app.phone.format.MaskEncoder as ChatHelpers

class PhoneFormatter : ChatHelpers(), PhoneWriter {

    companion object {
        val prefixElements = arrayOf(
            ParcelItemFactory.hardcoded('(').apply { code = 14779 },
        )

        val maskElements = arrayOf(
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit(),
            ParcelItemFactory.hardcoded(')').apply { code = 14779 },
            ParcelItemFactory.hardcoded(' ').apply { code = 14779 },
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit(),
            ParcelItemFactory.hardcoded('-').apply { code = 14779 },
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit(),
            ParcelItemFactory.hardcoded('-').apply { code = 14779 },
            ParcelItemFactory.digit(),
            ParcelItemFactory.digit()
        )
    }

    val maskFormatter: ConfigBuilder = run {
        val configBuilder = ConfigBuilder(prefixElements + maskElements)
        configBuilder.setAutocomplete(true)
        configBuilder.setFormattingEnabled(true)
        configBuilder
    }

    override fun getWriter(): ConfigBuilder = maskFormatter

    /**
     * For example, replacePrefix("+7123", "+7", "8") gives "8" + encodeString("123"). Without
     * oldPrefix, the whole number is encoded and newPrefix is dropped.
     */
    fun replacePrefix(phoneNumber: String, oldPrefix: String, newPrefix: String): String =
        if (phoneNumber.startsWith(oldPrefix))
            newPrefix + (encodeString(phoneNumber.substring(oldPrefix.length)))
        else {
            encodeString(phoneNumber)
        }
}
