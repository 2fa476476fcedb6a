package checks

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
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Date
import loading.state.LoadingFailed
import network.AuthorizationInterceptor
import network.api.SelfEmployedApi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.copy.IncomeType
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer

/**
 * Job 36, the receipts list, through the first commit's ChecksStore against the backend stand-in:
 * the first page loads at start, the next page is appended, the period and income-source filters
 * reload the list (choosing the active period again goes back to all time), and a failed load
 * marks the list offline and tells the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsListTest {
    private val backend = BackendServer()
    private val phone = "79123456781"
    private var access: String? = null
    private lateinit var repository: FnsChecksRepository

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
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
        val login = sso.login(LoginRequestDto("+$phone", "device-2", "h")).blockingFirst()
        val verified = sso.verifyCode(VerifyRequestDto("device-2", login.value.confirmToken, backend.lastSmsCode(phone)!!)).blockingFirst()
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

    private fun issueReceipts(count: Int) = repeat(count) {
        repository.createCheck("Individual", "Клиент $it", null, null, listOf(ServiceItem("Уборка", BigDecimal("100"))))
            .blockingFirst()
    }

    private fun startList(): ChecksStore {
        val bootstrapper = ChecksBootstrapper(skipLoad = false)
        val store = ChecksStore(
            ChecksScreenState(IncomeType.ALL, AllTimePeriod, "", false, emptyList<Any>(), emptyList<Any>(), false, null),
            ChecksActor(repository),
            bootstrapper
        )
        bootstrapper.emitSignal()
        return store
    }

    @Test
    fun theFirstPageLoadsAtStartAndTheNextOneIsAppended() {
        issueReceipts(25)
        val store = startList()
        assertEquals(20, store.state.resultListOnlineChecks.size)
        assertEquals("00000020", store.state.continuationToken)
        assertFalse(store.state.hasNoChecks())

        store.accept(TimeoutModel.INSTANCE)
        assertEquals(25, store.state.resultListOnlineChecks.size)
        assertEquals("", store.state.continuationToken)
        assertFalse(store.state.isLoadingRequest)

        // with no continuation token left there is no next page to ask for
        store.accept(TimeoutModel.INSTANCE)
        assertEquals(25, store.state.resultListOnlineChecks.size)
    }

    @Test
    fun filtersReloadTheListAndTheActivePeriodAgainMeansAllTime() {
        issueReceipts(2)
        val store = startList()
        assertEquals(2, store.state.resultListOnlineChecks.size)

        store.accept(SetPeriodAction(PreviousMonthPeriod))
        assertSame(PreviousMonthPeriod, store.state.sourcePeriod)
        assertTrue(store.state.hasNoChecks())
        assertTrue(store.state.resultListOnlineChecks.isEmpty())

        store.accept(SetPeriodAction(PreviousMonthPeriod))
        assertSame(AllTimePeriod, store.state.sourcePeriod)
        assertEquals(2, store.state.resultListOnlineChecks.size)

        store.accept(SetIncomeSourceTypeAction(IncomeType.LEGAL_AND_FOREIGN))
        assertEquals(IncomeType.LEGAL_AND_FOREIGN, store.state.sourceType)
        assertTrue(store.state.hasNoChecks())

        store.accept(SetPeriodAction(CurrentMonthPeriod))
        store.accept(SetIncomeSourceTypeAction(IncomeType.INDIVIDUAL))
        assertEquals(2, store.state.resultListOnlineChecks.size)
    }

    @Test
    fun aFailedLoadMarksTheListOfflineAndShowsTheError() {
        val store = startList()
        val news = ArrayList<NewsEvent>()
        Observable.wrap(store.news).subscribe { news.add(it) }

        backend.shutdown()
        store.accept(FlagModel(false))

        assertTrue(store.state.isOffline)
        assertTrue(store.state.listChecksLoadingResult is LoadingFailed)
        assertTrue(news.any { it is ShowErrorNews })
    }
}
