/*
 * Writes a Jwt to a Parcel, reads it back through Jwt.CREATOR and expects an equal object. mfaUsed
 * is expected to be true when the list argument holds "mfa" and false when it holds "sms" alone.
 */
package app.auth

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.roundTrip

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JwtTest {
    @Test
    fun survivesParcelAndTellsMfaFromAmr() {
        val jwt = Jwt("id", "sub", "token", listOf("sms", "mfa"))
        // roundTrip takes the writing lambda first and the reading lambda second.
        val read = roundTrip({ jwt.writeToParcel(it, 0) }, { Jwt.CREATOR.createFromParcel(it) })

        assertEquals(jwt, read)
        assertTrue(read.mfaUsed)
        assertFalse(Jwt("id", "sub", "token", listOf("sms")).mfaUsed)
    }
}
