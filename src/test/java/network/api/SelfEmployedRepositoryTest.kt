package network.api

import android.app.Application
import android.content.Context
import app.auth.Jwt
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.services.ApiComponent
import app.sso.api.SsoApi
import banking.SetBankAccountModel
import com.squareup.moshi.Moshi
import documents.analytics.storage.PromoCodeStorage
import io.reactivex.Observable
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer

/**
 * Job: the onboarding's bank account step through the self-employed repository against the
 * backend stand-in. A signed-in user saves an account of a private person and reads it back; an
 * account with an unknown BIC is refused with the onboarding's InvalidBic and the saved one stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfEmployedRepositoryTest {
    private val backend = BackendServer()
    private val phone = "79123456781"
    private val clientId = "device-2"
    private var access: String? = null

    private lateinit var repository: SelfEmployedRepository

    @Before
    fun start() {
        val session = object : JwtService {
            override fun getJwt(): Jwt? = access?.let { Jwt("id", phone, it, listOf("sms")) }
            override fun renewJwt(): Observable<Jwt> = Observable.error(IllegalStateException("no renewal here"))
            override fun clear() {
                access = null
            }
        }
        val client = ApiComponent(
            Moshi.Builder().build(),
            backend.start(),
            OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build(),
            session,
            object : AppUpdateHandler {
                override fun requireForcedLogin() = Unit
                override fun showUpdateRequired(mode: AppUpdateMode) = Unit
            }
        ).createStore()
        val sso = client.createApi(SsoApi::class.java)
        val login = sso.login(LoginRequestDto("+$phone", clientId, "h")).blockingFirst()
        val verified = sso.verifyCode(VerifyRequestDto(clientId, login.value.confirmToken, backend.lastSmsCode(phone)!!)).blockingFirst()
        access = sso.exchangeToken(
            "your-client-id", "offline_access openid IdentityServerApi", "mobile:v2", verified.value.exchangeToken
        ).blockingFirst().accessToken

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("promo", Context.MODE_PRIVATE)
        repository = SelfEmployedRepository(client.createApi(SelfEmployedApi::class.java), PromoCodeStorage(prefs))
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun savedAccountIsReadBackAndAnUnknownBicIsRefused() {
        repository.saveBankAccount(SetBankAccountModel("044525225", "40817810700000000001")).blockingAwait()

        val saved = repository.getBankAccount().blockingFirst()
        assertEquals("044525225", saved.bankBic)
        assertEquals("40817810700000000001", saved.accountNumber)

        val error = repository.saveBankAccount(SetBankAccountModel("000000000", "40817810700000000001")).blockingGet()
        assertEquals("InvalidBic", error!!::class.java.simpleName)
        assertEquals("044525225", repository.getBankAccount().blockingFirst().bankBic)
    }
}
