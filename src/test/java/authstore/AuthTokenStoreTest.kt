/*
 * Checks that AuthTokenStore, used through TokenStorage, keeps its tokens in the shared
 * preferences it is given. Each read after a write goes through a fresh store over the same
 * preferences, so a value passes only if it was written there.
 */
package authstore

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthTokenStoreTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)

    @Test
    fun logoutTokenIsKeptAndClearedInPreferences() {
        val store: TokenStorage = AuthTokenStore(prefs)
        assertNull(store.logoutToken)

        store.logoutToken = "logout-1"
        assertEquals("logout-1", AuthTokenStore(prefs).logoutToken)

        store.logoutToken = null
        assertNull(AuthTokenStore(prefs).logoutToken)
        // Setting the token to null removes the key rather than storing an empty value.
        assertFalse(prefs.contains("LOGOUT_TOKEN"))
    }

    @Test
    fun missingDeviceTokenReadsEmpty() {
        // A device token that was never written reads as an empty string, not null.
        assertEquals("", AuthTokenStore(prefs).pushDeviceToken)
        prefs.edit().putString("DEVICE_TOKEN", "fcm-token").commit()
        assertEquals("fcm-token", AuthTokenStore(prefs).pushDeviceToken)
    }
}
