package app.bankaccount.mask

import chat.util.ChatHelpers

class AccountNumberMask : ChatHelpers() {

    /**
     * Each '_' becomes an input slot and every other character a fixed one. That gives 20 slots
     * split 3-2-3-1-11 by four spaces. An empty pattern throws.
     */
    val mask: ok.b = "___ __ ___ _ ___________".run {
        if (isEmpty()) throw IllegalArgumentException("String representation of the mask's slots is empty")
        mapIndexed { index, character ->
            if (character == '_') {
                pk.a_2.a()
            } else {
                pk.a_2.b(character)
            }
        }.toTypedArray<pk.c_2>()
    }.let { slots ->
        ok.b(slots)
    }

    override fun getWriter(): ok.b = mask

    fun toUnformattedValue(value: String): String {
        mask.d(0, value)

        // Spaces are removed, so the result holds only the characters placed in slots.
        return mask
            .f(false)
            .replace(" ", "")
    }
}
