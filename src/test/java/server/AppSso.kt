package server

import android.content.Context
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import app.dorsalin.DorsalinApiHolder
import app.dorsalin.api.DorsalinCookieApi
import app.feature.SsoServiceImpl
import app.network2.RetrofitApiClient
import app.services.ApiComponent
import app.sso.api.SsoApi
import authstore.AuthTokenStore
import cache.MemoryCache
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import pin.PinAuthManager
import sso.jwt.JwtRepository
import storage.PreferencesStorage

/**
 * Test helper: the app's SSO service over this backend, joined as the app joins it (the API client
 * asks the service for its tokens and renews them through it), and sign-in by SMS code.
 */
class AppSso(private val backend: BackendServer, context: Context) {
    val tokenStore = AuthTokenStore(context.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE))

    /** How often the client asked for a new sign-in. */
    var forcedLogins = 0
        private set

    lateinit var service: SsoServiceImpl
        private set

    private val session = object : JwtService {
        override fun getJwt() = service.getJwt()
        override fun renewJwt() = service.renewJwt()
        override fun clear() = service.clear()
    }

    /** The app's API client over this backend, authorised by the SSO service. */
    val client: RetrofitApiClient = ApiComponent(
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

    val sso: SsoApi = client.createApi(SsoApi::class.java)

    /** The app's Dorsalin cookie API over this backend, as the registration repository is given it. */
    val dorsalin = DorsalinApiHolder(client.createApi(DorsalinCookieApi::class.java))

    val jwtRepository: JwtRepository

    init {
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
        jwtRepository = JwtRepository(sso, pinService, tokenStore, MemoryCache())
        service = SsoServiceImpl(sso, jwtRepository, tokenStore)
    }

    /** Signs [phone] in with the SMS code and keeps the tokens, as the sign-in screen does. */
    fun signIn(phone: String) {
        val tokens = sso.signInBySms(backend, phone, "device-1")
        jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }
}
