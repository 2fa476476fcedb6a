/*
 * Sets up AppSso against BackendServer, requests a login token to get the SMS confirm token, and
 * builds ConfirmBySmsStore from its reducer, an actor over ProfileRepository and
 * DocumentsRepository, NewsPublisher and a bootstrapper. News goes through
 * ConfirmBySmsNewsConsumer to a RibConfirmBySmsNode, whose NewsConsumer records what the
 * registration would receive in toRegistration. The actor's clock reads the TestScheduler that
 * RxTrampolines is also given, so timers move only when a test advances it. The subscription is
 * made before the bootstrapper starts, so news from the start is not lost.
 */
package registration.confirmbysms

import account.BusinessActivityType
import account.EmploymentStatus
import android.app.Application
import android.content.Context
import app.action.CodeInputState
import app.action.ConfirmAction
import app.action.ConfirmBySmsActor
import app.action.ConfirmBySmsBootstrapper
import app.action.ConfirmBySmsReducer
import app.action.ConfirmBySmsStore
import app.action.NewsPublisher
import app.action.SmsCodeEntry
import app.action.TimeoutState
import app.analytics.AnalyticsTracker
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.news.NewsConsumer
import app.plugin.Plugin
import app.selfemployed.ProfileRepository
import io.reactivex.Observable
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import k2.Customisations
import loading.state.LoadingSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registrationapi.SmsConfirmed
import rib.build.ActivationMode
import rib.build.BuildContext
import server.AppSso
import server.BackendServer
import server.selfEmployedRepository
import signing3.Payload
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi
import org.junit.Rule
import rx.RxTrampolines

/**
 * The SMS code screen's feature (ConfirmBySmsStore with its actor, reducer and news) over the
 * app's registration repository against the backend stand-in; its news go through the node's news
 * consumer to the registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsCodeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()
    /**
     * Virtual time starting at 0 ms; this is why the resend timer's endTime below equals TTL
     * exactly (0 + 60000).
     */
    private val clock = TestScheduler()
    private val phone = "79001234567"
    private lateinit var sso: AppSso
    private lateinit var store: ConfirmBySmsStore
    /**
     * Everything the node passes on to the registration, in order.
     */
    private val toRegistration = ArrayList<Any?>()

    /**
     * RxTrampolines is handed the same clock; the timer assertions rely on time moving only
     * through advanceTimeBy.
     */
    @get:Rule
    val rx = RxTrampolines(clock)

    @Before
    fun start() {
        sso = AppSso(backend, context)
        val repository = ProfileRepository(
            sso.service, sso.client.selfEmployedRepository(),
            context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE), { "device-1" }, "h", sso.dorsalin,
        )
        // Requesting the login token sends the first SMS, which is why the resend test expects two
        // messages after one resend.
        val login = repository.requestLoginToken(phone).blockingGet()
        val strategy = PhoneConfirmation(login.confirmToken, phone, TTL)
        // The field starts empty with two fresh TimeoutStates; the same strategy and confirm token
        // also go into the bootstrapper's payload.
        store = ConfirmBySmsStore(
            CodeInputState(strategy, TimeoutState(), TimeoutState(), "", true, null, null),
            ConfirmBySmsReducer(),
            ConfirmBySmsActor(
                repository,
                DocumentsRepository(sso.client.createApi(ZalroRelApi::class.java), SignatureGenerator()),
                AnalyticsTracker(context, null, null),
            ) { clock.now(TimeUnit.MILLISECONDS) },
            NewsPublisher(),
            ConfirmBySmsBootstrapper(Payload(signing3.PhoneConfirmation(phone, TTL, login.confirmToken))),
        )
        val params = BuildParams(
            Payload(signing3.PhoneConfirmation(phone, TTL, login.confirmToken)),
            BuildContext(com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() }),
        )
        val node = RibConfirmBySmsNode(
            params,
            object : ComponentFactoryProvider {
                // The test paths never call it, so it throws if reached.
                override fun <T> acquire(owner: Any): T = error("not used here")
            },
            NewsConsumer { toRegistration += it },
        )
        // Store news is forwarded to the node, whose NewsConsumer fills toRegistration.
        val consumer = ConfirmBySmsNewsConsumer(node, ConfirmBySmsNewsConsumer.NODE)
        Observable.wrap(store.news).subscribe { consumer.accept(it) }
        store.bootstrapper.start()
    }

    @After
    fun stop() {
        // The store is disposed before the server shuts down.
        store.dispose()
        backend.shutdown()
    }

    @Test
    fun aWrongCodeEndsTheCheckAndTheIssuedCodeSignsIn() {
        val issued = backend.lastSmsCode(phone)!!
        // Any code other than the issued one is wrong: "1111" is picked only when the issued code
        // is "0000".
        val wrong = if (issued == "0000") "1111" else "0000"

        store.accept(SmsCodeEntry(wrong))
        // the registration is told nothing: the SMS sheet stays, the wrong code cleared from its
        // field, and no session is open
        assertEquals("", store.state.smsFieldValue)
        assertNull(sso.service.getJwt())

        assertTrue(toRegistration.isEmpty())
        // The account is changed before the right code is entered, so the profile loaded on
        // success carries these values.
        val account = backend.state.account(phone).apply { givenName = "Иван"; onboardStatus = "Started" }
        store.accept(SmsCodeEntry(issued))
        assertTrue(store.state.confirmBySmsState is LoadingSuccess)
        // The session's JWT subject is the account's id.
        assertEquals(account.id, sso.service.getJwt()!!.sub)
        // the registration gets the server's profile: SSO's identity merged with the self-employed status
        val profile = (toRegistration.single() as SmsConfirmed).profile!!
        assertEquals(account.id, profile.id)
        assertEquals(phone, profile.phoneNumber)
        assertEquals("Иван", profile.givenName)
        assertEquals(EmploymentStatus.Started, profile.onboardStatus)
        assertEquals(BusinessActivityType.NotRegistered, profile.registrationStatus)
    }

    @Test
    fun theResendTimerCountsDownThenTheCodeIsSentAgain() {
        // the resend link waits for the code's time to live
        assertTrue(store.state.resendCodeTimeoutState.hasDisposable)
        // The timer's end is 0 + TTL = 60000 ms on the virtual clock.
        assertEquals(TTL, store.state.resendCodeTimeoutState.endTime)
        // At 59000 ms the timer is still running; the next 1000 ms reach 60000, and it ends.
        clock.advanceTimeBy(TTL - 1_000, TimeUnit.MILLISECONDS)
        assertTrue(store.state.resendCodeTimeoutState.hasDisposable)
        clock.advanceTimeBy(1_000, TimeUnit.MILLISECONDS)
        assertFalse(store.state.resendCodeTimeoutState.hasDisposable)
        assertTrue(store.state.smsCodeHintIsVisible)

        // After the timeout, ConfirmAction resends: the login SMS plus this one make two messages.
        store.accept(ConfirmAction)
        assertEquals(2, backend.smsMessages(phone).size)
        // a resend is not a check: the registration is told nothing
        assertTrue(toRegistration.isEmpty())
    }

    private companion object {
        /**
         * Time to live of the code in milliseconds; it also sets the resend wait.
         */
        const val TTL = 60_000L
    }
}
