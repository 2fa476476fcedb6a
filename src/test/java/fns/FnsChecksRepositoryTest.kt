package fns

import android.app.Application
import app.auth.Jwt
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.flags2.ServiceItem
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.Date
import network.AuthorizationInterceptor
import network.api.SelfEmployedApi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.dashboard.ribs.repository.dto.PutCancelCheckRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer

/**
 * Jobs 36-43: the receipts repository over the FNS service API against the backend stand-in. A
 * registered self-employed user issues a receipt, finds it in the list, opens it, cancels it with
 * a reason from the server's list, and reads the notification the receipt brought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FnsChecksRepositoryTest {
    private val backend = BackendServer()
    private val phone = "79123456780"
    private val clientId = "device-1"
    private var access: String? = null

    private lateinit var repository: FnsChecksRepository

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
            // the receipts and notifications carry ISO times
            Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build(),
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

        // registers independently as self-employed, so the tax service takes receipts
        val selfEmployed = client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()

        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun receiptIsIssuedListedShownCancelledAndItsNotificationRead() {
        val link = repository.createCheck(
            "Individual", "Иван", null, null,
            listOf(ServiceItem("Уборка", BigDecimal("1500")), ServiceItem("Мойка окон", BigDecimal("500")))
        ).blockingFirst().encryptedLink

        val page = repository.loadChecksOut("Legal, ForeignAgency, Individual", "", "", "").blockingFirst()
        assertEquals(1, page.checks.size)
        assertEquals(link, page.checks[0].encryptedReceiptLink)
        assertEquals(0, BigDecimal("2000").compareTo(page.checks[0].amount))
        assertEquals("", page.continuationToken)
        assertTrue(repository.loadChecksOut("Legal", "", "", "").blockingFirst().checks.isEmpty())

        val check = repository.getFullCheck(link).blockingFirst()
        assertTrue(check.active)
        assertEquals(listOf("Уборка", "Мойка окон"), check.services.map { it.name })

        val reasons = repository.api.getCancelReasons().map(repository.mapper).blockingFirst().cancelReasons
        val refund = reasons.first { it.code == "REFUND" }
        repository.api.cancelCheck(PutCancelCheckRequestDto(check.receiptId, refund.code)).blockingAwait()
        val cancelled = repository.getFullCheck(link).blockingFirst()
        assertFalse(cancelled.active)
        assertTrue(cancelled.cancellationTime != null)

        val notification = repository.getListNotifications().blockingFirst().notifications.single()
        assertTrue(notification.isUnread)
        repository.readNotification(notification.id).blockingAwait()
        assertFalse(repository.getListNotifications().blockingFirst().notifications.single().isUnread)
    }
}
