/*
 * Checks the Dp helpers on 72f: the constructor returns the float itself, equality compares the
 * floats, and hashCode and toString match what androidx's Dp gives for the same value.
 */
package compose.unit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The underscore-named Dp helpers hand on to Compose's Dp value class. */
class DpTest {

    @Test
    fun `helpers agree with androidx Dp`() {
        val height = Dp.constructor_impl(72f)
        assertEquals(72f, height)
        assertTrue(Dp.equals_impl0(height, 72f))
        assertFalse(Dp.equals_impl0(height, 48f))
        assertEquals(androidx.compose.ui.unit.Dp(72f).hashCode(), Dp.hashCode_impl(height))
        assertEquals("72.0.dp", Dp.toString_impl(height))
    }
}
