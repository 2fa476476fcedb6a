package app.auth

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JwtTest {
    @Test
    fun survivesParcelAndTellsMfaFromAmr() {
        val jwt = Jwt("id", "sub", "token", listOf("sms", "mfa"))
        val parcel = Parcel.obtain()
        jwt.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Jwt.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(jwt, read)
        assertTrue(read.mfaUsed)
        assertFalse(Jwt("id", "sub", "token", listOf("sms")).mfaUsed)
    }
}
