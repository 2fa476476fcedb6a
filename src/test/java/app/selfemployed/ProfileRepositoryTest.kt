/*
 * Runs ProfileRepository on Robolectric against an in-process BackendServer reached through
 * AppSso, sharing one application context for preferences. The test follows a phone login.
 * Requesting a token makes the backend hold an SMS code for that number. The profile carries the
 * phone before any sign-in but no user id. The user id appears only once AppSso signs the phone
 * in, and goes away again when the session service is cleared. The backend is shut down after each
 * test.
 */
package app.selfemployed

import android.app.Application
import android.content.Context
import documents.analytics.storage.PromoCodeStorage
import javax.inject.Provider
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppSso
import server.BackendServer

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()
    private val app = AppSso(backend, context)

    private val selfEmployed = SelfEmployedRepository(
        app.client.createApi(SelfEmployedApi::class.java),
        PromoCodeStorage(context.getSharedPreferences("PROMO", Context.MODE_PRIVATE)),
    )

    /**
     * Both SharedPreferences files come from the same Robolectric application. The device id is
     * supplied lazily through a Provider that always yields the same string.
     */
    private val repository = ProfileRepository(
        app.service,
        selfEmployed,
        context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
        Provider { "device-1" },
        "h",
        app.dorsalin,
    )

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theCodeIsSentToThePhoneAndTheUserIsKnownOnlyOnceSignedIn() {
        // blockingGet waits for the single login result on the test thread.
        val login = repository.requestLoginToken("+79001234567").blockingGet()

        // The backend records the code under the number without its leading plus sign.
        assertNotNull(backend.lastSmsCode("79001234567"))
        assertTrue(login.codeTtlMs > 0)
        assertEquals("+79001234567", repository.fetchProfile().phone)
        // The phone is known from the login request alone, while the user id still needs a
        // session.
        assertNull(repository.fetchProfile().userId)

        app.signIn("79001234567")

        // The user id is the subject of the JWT the sign-in stored.
        assertEquals(app.service.getJwt()!!.sub, repository.fetchProfile().userId)
        app.service.clear()
        // After clear, fetchProfile again reports no user id. It follows the current session on
        // each call rather than keeping the earlier value.
        assertNull(repository.fetchProfile().userId)
    }
}
