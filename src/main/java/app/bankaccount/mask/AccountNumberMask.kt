/*
 * Builds one ConfigBuilder from a fixed slot template; format and toUnformattedValue both go
 * through it, and getWriter returns that same instance rather than a copy.
 */
package app.bankaccount.mask

import ok.ConfigBuilder
import pk.ParcelItem
import pk.ParcelItemFactory

class AccountNumberMask {

    /**
     * '_' becomes a digit slot and any other character becomes a hardcoded one, which gives 20
     * digit slots and 4 hardcoded spaces.
     */
    val mask: ConfigBuilder = "___ __ ___ _ ___________".run {
        if (isEmpty()) throw IllegalArgumentException("String representation of the mask's slots is empty")
        mapIndexed { index, character ->
            if (character == '_') {
                ParcelItemFactory.digit()
            } else {
                ParcelItemFactory.hardcoded(character)
            }
        }.toTypedArray<ParcelItem>()
    }.let { slots ->
        ConfigBuilder(slots)
    }

    fun getWriter(): ConfigBuilder = mask

    /** [value] written by the mask: the account's digits in its 3-2-3-1-11 groups. */
    fun format(value: String): String = mask.format(value)

    fun toUnformattedValue(value: String): String {
        return mask
            .unformatted(value)
            .replace(" ", "")
    }
}
