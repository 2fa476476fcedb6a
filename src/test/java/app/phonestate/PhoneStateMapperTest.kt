/*
 * PhoneFormatter's output is fed into PhoneStateMapper, which enables submit only for a full
 * ten-digit mask. replacePrefix swaps a leading prefix before formatting.
 */
package app.phonestate

import app.phone.format.PhoneFormatter
import app.registration.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneStateMapperTest {

    private val formatter = PhoneFormatter()

    @Test
    fun submitIsEnabledOnlyForACompletePhoneInTheMask() {
        val complete = formatter.encodeString("9161234567")
        assertEquals("(916) 123-45-67", complete)
        assertTrue(PhoneStateMapper()(State(complete, null)).enabled)

        // Six digits fill only up to the hyphen after the second group.
        val partial = formatter.encodeString("916123")
        assertEquals("(916) 123-", partial)
        assertFalse(PhoneStateMapper()(State(partial, null)).enabled)
    }

    @Test
    fun aLeadingPrefixIsSwappedAndTheRestFormatted() {
        assertEquals("8(916) 123-45-67", formatter.replacePrefix("+79161234567", "+7", "8"))
        // Without the prefix, the digits are formatted with no prefix added.
        assertEquals("(916) 123-45-67", formatter.replacePrefix("9161234567", "+7", "8"))
    }
}
