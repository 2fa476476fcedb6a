package app.network2

import android.app.Application
import app.auth.Jwt
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import errors2.ApiErrorMapper
import fns.FnsServiceApi
import io.reactivex.Observable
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
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import ru.selnotix.core.exceptions.UnauthorizedException
import ru.selnotix.core.network.exceptions.ApiHttpException
import server.BackendServer

/**
 * Job 66: the app's API client (ApiComponent's RetrofitApiClient: error mapping, retry after
 * renewal, forced login on an invalid grant) signs in over the app's SsoApi against the backend
 * stand-in, renews an expired access token with the refresh token and repeats the request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitApiClientTest {
    private val backend = BackendServer()
    private val phone = "79123456789"
    private val clientId = "device-1"
    private val forcedLogins = ArrayList<Unit>()

    /** The session's tokens, renewed through the same client's SsoApi, as the SSO service does. */
    private inner class Session : JwtService {
        var access: String? = null
        var refresh: String? = null
        var logout: String? = null
        var renewals = 0

        override fun getJwt(): Jwt? = access?.let { Jwt("id", phone, it, listOf("sms")) }

        override fun renewJwt(): Observable<Jwt> {
            renewals++
            return sso.requestAccessToken(clientId, "refresh_token", refresh.orEmpty()).map {
                access = it.accessToken
                refresh = it.refreshToken
                getJwt()!!
            }
        }

        override fun clear() {
            access = null
            refresh = null
        }
    }

    private val session = Session()
    private lateinit var sso: SsoApi
    private lateinit var fns: FnsServiceApi

    @Before
    fun start() {
        val baseUrl = backend.start()
        val client = ApiComponent(
            Moshi.Builder().build(),
            baseUrl,
            OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
            session,
            object : AppUpdateHandler {
                override fun requireForcedLogin() {
                    forcedLogins.add(Unit)
                }

                override fun showUpdateRequired(mode: AppUpdateMode) = Unit
            }
        ).createStore()
        sso = client.createApi(SsoApi::class.java)
        fns = client.createApi(FnsServiceApi::class.java)
        signIn()
    }

    @After
    fun stop() = backend.shutdown()

    private fun signIn() {
        val login = sso.login(LoginRequestDto("+$phone", clientId, "h")).blockingFirst()
        val code = backend.lastSmsCode(phone)!!
        val verified = sso.verifyCode(VerifyRequestDto(clientId, login.value.confirmToken, code)).blockingFirst()
        val tokens = sso.exchangeToken(
            "your-client-id", "offline_access openid IdentityServerApi", "mobile:v2", verified.value.exchangeToken
        ).blockingFirst()
        session.access = tokens.accessToken
        session.refresh = tokens.refreshToken
        session.logout = tokens.logoutToken
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheRequestRepeated() {
        assertEquals(phone, sso.getUserInfo().blockingFirst().phoneNumber)
        val firstRefresh = session.refresh
        backend.expireAccessTokens()

        assertEquals(phone, sso.getUserInfo().blockingFirst().phoneNumber)
        assertEquals(1, session.renewals)
        assertNotEquals(firstRefresh, session.refresh)
        assertTrue(forcedLogins.isEmpty())
    }

    @Test
    fun revokedRefreshTokenEndsTheSessionAndAsksForLogin() {
        sso.logout(UserTokenDataDto("push-1", session.refresh, session.logout)).blockingAwait()
        backend.expireAccessTokens()

        val error = sso.getUserInfo().test().await().errors().single()

        // the request ends with its own 401; the refused renewal cleared the tokens and asked
        // for a login by phone
        assertTrue(error is UnauthorizedException)
        assertEquals(1, session.renewals)
        assertNull(session.getJwt())
        assertTrue(forcedLogins.isNotEmpty())
    }

    @Test
    fun refusedGrantIsMappedToInvalidGrantException() {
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
        val mapped = ApiErrorMapper(3).mapThrowable(apiError)
        assertTrue(mapped is TaxpayerUnregisteredException)
        assertEquals("Not registered as self-employed", mapped!!.message)
        assertNotNull((mapped as TaxpayerUnregisteredException).title)
        assertEquals(apiError.traceId, mapped.title)
        // another code's mapper leaves the error to the next one
        assertNull(ApiErrorMapper(2).mapThrowable(apiError))
        assertEquals(0, session.renewals)
    }
}
