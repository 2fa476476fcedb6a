package app.citizenship.flow

import android.app.Application
import android.content.Context
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.auth.Jwt
import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.citizenship.Citizenship
import app.services.ApiComponent
import app.sso.api.SsoApi
import banking.CitizenshipInfo
import com.squareup.moshi.Moshi
import documents.analytics.storage.PromoCodeStorage
import io.reactivex.Observable
import loading.state.LoadingSuccess
import network.AuthorizationInterceptor
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mirorio.sso.repository.dto.LoginRequestDto
import ru.mirorio.sso.repository.dto.VerifyRequestDto
import server.BackendServer

/**
 * Job 22 (citizenship): the first commit's citizenship feature (bootstrapper, actor, reducer, news
 * publisher) against the backend stand-in. It loads the dictionary on start, a chosen citizenship is
 * saved on the next step and reported as news; a save the backend refuses becomes ShowError, and a
 * next step before any choice saves nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitizenshipFeatureTest {
    private val backend = BackendServer()
    private val phone = "79123456782"
    private val clientId = "device-3"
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

    private fun feature(): Pair<CitizenshipStore, MutableList<Any>> {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication(), null, null)
        val store = CitizenshipStore(
            CitizenshipState(2, 5, null, null),
            CitizenshipReducer(),
            CitizenshipInputActor(repository, tracker),
            CitizenshipBootstrapper(alreadyLoaded = false),
            EffectToNews()
        )
        val news = mutableListOf<Any>()
        Observable.wrap(store.news).subscribe { news.add(it) }
        return store to news
    }

    /** Runs the main looper until [done] holds (network calls answer on the io scheduler). */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun loadsTheDictionaryThenSavesTheChoice() {
        val (store, news) = feature()
        await { store.state.requestCitizenshipsLoadingResult is LoadingSuccess }
        @Suppress("UNCHECKED_CAST")
        val items = (store.state.requestCitizenshipsLoadingResult as LoadingSuccess).result as List<CitizenshipInfo>
        assertTrue(items.any { it.citizenship == Citizenship.KAZ })
        assertTrue(news.first() is FocusEvent)

        store.accept(CitizenshipChosen(Citizenship.KAZ))
        assertEquals(Citizenship.KAZ, store.state.chosenCitizenship)
        store.accept(TimerEvent.instance)
        await { news.any { it is ShowCitizenship } }
        assertTrue(news.any { it is BlurEvent })
        assertEquals(Citizenship.KAZ, (news.last() as ShowCitizenship).citizenship)
    }

    @Test
    fun aRefusedSaveIsReportedAndNoChoiceSavesNothing() {
        val (store, news) = feature()
        await { store.state.requestCitizenshipsLoadingResult is LoadingSuccess }

        store.accept(TimerEvent.instance)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(FocusEvent::class.java), news.map { it.javaClass })

        store.accept(CitizenshipChosen(Citizenship.None))
        store.accept(TimerEvent.instance)
        await { news.any { it is ShowError } }
        assertTrue(news.none { it is ShowCitizenship })
    }
}
