package app.feature

import android.app.Application
import android.content.Context
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.services.ApiComponent
import app.sso.api.SsoApi
import authstore.AuthTokenStore
import cache.MemoryCache
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pin.PinAuthManager
import ru.selnotix.core.exceptions.UnauthorizedException
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer
import sso.jwt.JwtRepository
import storage.PreferencesStorage

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsoServiceImplTest {
    private val backend = BackendServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val tokenStore = AuthTokenStore(context.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE))
    private var forcedLogins = 0
    private lateinit var sso: SsoApi
    private lateinit var jwtRepository: JwtRepository
    private lateinit var service: SsoServiceImpl

    /** The SSO service and its API client joined as the app joins them: the client asks the service for tokens. */
    @Before
    fun join() {
        val cipherManager = CipherKeyManager()
        val pinService = PinAuthManager(
            cipherManager,
            PreferencesStorage(context.getSharedPreferences("PIN", Context.MODE_PRIVATE)),
            BiometricAuthService(
                context,
                SharedPreferencesStore(context.getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)),
                cipherManager,
            ),
            MemoryCache(),
        )
        // the client is built before the service, which takes the client's SsoApi: it reaches the service late
        val session = object : JwtService {
            override fun getJwt() = service.getJwt()
            override fun renewJwt() = service.renewJwt()
            override fun clear() = service.clear()
        }
        val client = ApiComponent(
            Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build(),
            backend.start(),
            OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
            session,
            object : AppUpdateHandler {
                override fun requireForcedLogin() {
                    forcedLogins++
                }

                override fun showUpdateRequired(mode: AppUpdateMode) = Unit
            },
        ).createStore()
        sso = client.createApi(SsoApi::class.java)
        jwtRepository = JwtRepository(sso, pinService, tokenStore, MemoryCache())
        service = SsoServiceImpl(sso, jwtRepository, tokenStore)
    }

    /** Signs [phone] in with the SMS code and keeps the tokens, as the sign-in screen does. */
    private fun signIn(phone: String) {
        val login = sso.login(LoginRequestDto("+$phone", "device-1", "h")).blockingFirst()
        val verified = sso.verifyCode(VerifyRequestDto("device-1", login.value.confirmToken, backend.lastSmsCode(phone)!!))
            .blockingFirst()
        val tokens = sso.exchangeToken(
            "your-client-id", "offline_access openid IdentityServerApi", "mobile:v2", verified.value.exchangeToken
        ).blockingFirst()
        jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun expiredAccessTokenIsRenewedWithTheRefreshTokenAndTheCallRepeated() {
        signIn("79001234567")
        val firstAccess = service.getJwt()!!.accessToken
        val firstRefresh = tokenStore.refreshToken
        backend.expireAccessTokens()

        val profile = service.loadProfile().blockingFirst()

        assertEquals("79001234567", profile.phoneNumber)
        assertNotEquals(firstAccess, service.getJwt()!!.accessToken)
        // the backend rotates refresh tokens: the new one is kept for the next start
        assertNotEquals(firstRefresh, tokenStore.refreshToken)
        assertEquals(0, forcedLogins)
    }

    @Test
    fun revokedRefreshTokenEndsTheSessionAndAsksForSignIn() {
        signIn("79001234568")
        // signed out elsewhere: the refresh token is revoked and the access token gone
        sso.logout(UserTokenDataDto("push", tokenStore.refreshToken)).blockingAwait()

        val error = service.loadProfile().test().await().errors().single()

        // the call ends with its own 401; the failed renewal is what ends the session
        assertTrue(error.toString(), error is UnauthorizedException)
        assertNull(service.getJwt())
        assertNull(tokenStore.refreshToken)
        // told by the token call itself and again by the call that waited on it
        assertTrue(forcedLogins >= 1)
    }

    @Test
    fun clearedSessionHasNoTokensToRenew() {
        signIn("79001234569")

        service.clear()

        assertNull(service.getJwt())
        assertNull(tokenStore.refreshToken)
        val error = service.renewJwt().test().await().errors().single()
        assertTrue(error is IllegalStateException)
    }
}
