/*
 * Each test runs against a freshly started server with one TokenSession, which is handed both to
 * the AuthorizationInterceptor and to the client as its token source. The setup order matters: the
 * APIs are created first, then session.sso is set, and only then does signIn give the session its
 * first token pair. The tests then expire or revoke tokens on the server and check the session's
 * renewal count, its stored tokens and how often a forced login was asked for.
 */
package app.network2

import android.app.Application
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import errors2.ApiErrorMapper
import fns.FnsServiceApi
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.network.exceptions.InvalidGrantException
import ru.mirorio.network.exceptions.fns.TaxpayerUnregisteredException
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import ru.selnotix.core.exceptions.UnauthorizedException
import ru.selnotix.core.network.exceptions.ApiHttpException
import server.BackendServer
import server.TokenSession

/**
 * The app's API client (ApiComponent's RetrofitApiClient: error mapping, retry after
 * renewal, forced login on an invalid grant) signs in over the app's SsoApi against the backend
 * stand-in, renews an expired access token with the refresh token and repeats the request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitApiClientTest {
    private val backend = BackendServer()
    private val phone = "79123456789"
    private val clientId = "device-1"
    /**
     * Each requireForcedLogin call adds one entry, so its size counts forced logins.
     */
    private val forcedLogins = ArrayList<Unit>()

    private val session = TokenSession(backend, phone, clientId)
    private lateinit var sso: SsoApi
    private lateinit var fns: FnsServiceApi

    @Before
    fun start() {
        val baseUrl = backend.start()
        // The same session object goes to the interceptor and to the client, so the tokens a
        // renewal stores are the ones the repeated request sends.
        val client = ApiComponent(
            Moshi.Builder().build(),
            baseUrl,
            OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
            session,
            object : AppUpdateHandler {
                override fun requireForcedLogin() {
                    forcedLogins.add(Unit)
                }

                // Update prompts are ignored; no test looks at them.
                override fun showUpdateRequired(mode: AppUpdateMode) = Unit
            }
        ).createStore()
        sso = client.createApi(SsoApi::class.java)
        fns = client.createApi(FnsServiceApi::class.java)
        // The session signs in and renews through this API, so it must be set before signIn.
        session.sso = sso
        session.signIn()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun expiredAccessTokenIsRenewedAndTheRequestRepeated() {
        assertEquals(phone, sso.getUserInfo().blockingFirst().phoneNumber)
        // Kept to show that the renewal rotates the refresh token.
        val firstRefresh = session.refresh
        // The server now refuses the current access token, so the next call gets a 401 and starts
        // one renewal.
        backend.expireAccessTokens()

        assertEquals(phone, sso.getUserInfo().blockingFirst().phoneNumber)
        assertEquals(1, session.renewals)
        assertNotEquals(firstRefresh, session.refresh)
        assertTrue(forcedLogins.isEmpty())
    }

    @Test
    fun revokedRefreshTokenEndsTheSessionAndAsksForLogin() {
        // Logging out revokes this refresh token on the server, so the renewal after the expiry
        // below is refused.
        sso.logout(UserTokenDataDto("push-1", session.refresh, session.logout)).blockingAwait()
        backend.expireAccessTokens()

        // await waits for the terminal event, and single fails unless exactly one error arrived.
        val error = sso.getUserInfo().test().await().errors().single()

        // the request ends with its own 401; the refused renewal cleared the tokens and asked
        // for a login by phone
        assertTrue(error is UnauthorizedException)
        // The refused renewal is tried once and not repeated.
        assertEquals(1, session.renewals)
        assertNull(session.getJwt())
        assertTrue(forcedLogins.isNotEmpty())
    }

    @Test
    fun refusedGrantIsMappedToInvalidGrantException() {
        // The token request itself is refused; nothing is renewed because this call is not
        // retried, yet the invalid grant still clears the session and asks for login once.
        val error = sso.requestAccessToken(clientId, "refresh_token", "no-such-token").test().await().errors().single()

        assertTrue(error is InvalidGrantException)
        assertNull(session.getJwt())
        assertEquals(1, forcedLogins.size)
        assertEquals(0, session.renewals)
    }

    @Test
    fun taxServiceErrorReachesTheCallerAsTheAppsException() {
        // a person who signed in but is not registered as self-employed cannot sync receipts
        val error = fns.syncOfflineChecks().test().await().errors().single()

        assertTrue(error is ApiHttpException)
        val apiError = error as ApiHttpException
        assertEquals("TaxpayerUnregistered", apiError.type)
        assertEquals(400, apiError.statusCode)
        // A mapper built with 3 recognises this tax-service error, while one built with 2 returns
        // null below.
        val mapped = ApiErrorMapper(3).mapThrowable(apiError)
        assertTrue(mapped is TaxpayerUnregisteredException)
        assertEquals("Not registered as self-employed", mapped!!.message)
        assertNotNull((mapped as TaxpayerUnregisteredException).title)
        // The mapped exception's title carries the trace id of the HTTP error.
        assertEquals(apiError.traceId, mapped.title)
        // another code's mapper leaves the error to the next one
        assertNull(ApiErrorMapper(2).mapThrowable(apiError))
        // A 400 from the tax service starts no renewal.
        assertEquals(0, session.renewals)
    }
}
