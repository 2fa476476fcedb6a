package app.outcome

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
import android.os.Parcel
import app.flags2.FullCheckModel
import app.store.FeatureStore
import fns.FnsChecksRepository
import loading.state.LoadingSuccess
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Date
import network.AuthorizationInterceptor
import network.api.SelfEmployedApi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer

/**
 * Job 37, the receipt viewer, through the first commit's actor, reducer and follow-up mapper
 * joined as its node joins them, against the backend stand-in: a receipt opened by its link loads
 * at start, tells whether it was paid by a person, and survives the saved state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptViewerTest {
    private val backend = BackendServer()
    private val phone = "79123456784"
    private var access: String? = null
    private lateinit var repository: FnsChecksRepository

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val session = object : JwtService {
            override fun getJwt(): Jwt? = access?.let { Jwt("id", phone, it, listOf("sms")) }
            override fun renewJwt(): Observable<Jwt> = Observable.error(IllegalStateException("no renewal here"))
            override fun clear() {
                access = null
            }
        }
        val client = ApiComponent(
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
        val login = sso.login(LoginRequestDto("+$phone", "device-5", "h")).blockingFirst()
        val verified = sso.verifyCode(VerifyRequestDto("device-5", login.value.confirmToken, backend.lastSmsCode(phone)!!)).blockingFirst()
        access = sso.exchangeToken(
            "your-client-id", "offline_access openid IdentityServerApi", "mobile:v2", verified.value.exchangeToken
        ).blockingFirst().accessToken
        val selfEmployed = client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    @Test
    fun aReceiptOpenedByItsLinkLoadsAndSurvivesTheSavedState() {
        val link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink

        @Suppress("UNCHECKED_CAST")
        val feature = FeatureStore<ViewerState, ReceiptAction, ChecksAction, Any>(
            ViewerState(link, null),
            RegistrationCheckAction(false),
            { it },
            MelbeRexActor(repository) as (ViewerState, ReceiptAction) -> Observable<ChecksAction>,
            StateReducer(),
            EffectToActionMapper() as (ReceiptAction, ChecksAction, ViewerState) -> ReceiptAction?
        )
        val check = (feature.state.fullCheckLoadingResult as LoadingSuccess).result as FullCheckModel
        assertTrue(check.link.endsWith("/$link/print"))
        assertEquals(listOf("Уборка"), check.services.map { it.name })
        assertTrue(feature.state.isIndividual())

        val parcel = Parcel.obtain()
        parcel.writeParcelable(feature.state.toParcelable(), 0)
        parcel.setDataPosition(0)
        val saved = parcel.readParcelable<SavedState>(SavedState::class.java.classLoader)!!
        parcel.recycle()
        val restored = ViewerState("", null).fromParcelable(saved) as ViewerState
        assertEquals(link, restored.encryptedReceiptLink)
        assertEquals(check.receiptId, ((restored.fullCheckLoadingResult as LoadingSuccess).result as FullCheckModel).receiptId)
        assertTrue(restored.enabled)
    }
}
