/*
 * Builds a RootActor from an in-process BackendServer, an AppSso client and real token, preference
 * and repository objects. It then checks two paths: a log-out session load that wipes the sign-in
 * state and restarts the chat, and an expired session that yields a single reset effect through
 * SessionReducer. The ScreenController fake only counts start calls, which is how the chat restart
 * is seen. JUnit makes a new instance per test, so each test gets a fresh backend, stores and
 * actor, and stop() shuts the backend down after each one.
 */
package app.root

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsDependencies
import app.callback.ScreenController
import app.media.PushTokenProvider
import app.selfemployed.ProfileRepository
import app.update.CrashReporter
import cache.MemoryCache
import documents.analytics.storage.DocumentsAnalyticsStorage
import documents.analytics.storage.PromoCodeStorage
import io.reactivex.Completable
import javax.inject.Provider
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pushtoken.PushServiceApi
import pushtoken.PushTokenRepository
import server.AppSso
import server.BackendServer

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootActorTest {
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The actor and ProfileRepository take app's service, token store, client and JWT repository.
     * So values the test writes through app are the ones the actor reads and clears.
     */
    private val app = AppSso(backend, context)

    /** The chat the actor restarts on log-out: counts its starts. */
    private var chatStarts = 0
    private val chat = object : ScreenController {
        override fun release() = Unit
        override fun getSession(str: String): Completable = Completable.complete()
        // Active once start has run at least once, so the restart below flips it.
        override fun isActive() = chatStarts > 0
        override fun setListener(function1: (Int) -> Unit) = Unit
        override fun setName(str: String) = Unit
        override fun start() {
            chatStarts++
        }
        override fun stop() = Unit
    }

    /**
     * The same tracker goes both into AnalyticsDependencies and in as the actor's last argument.
     */
    private val tracker = AnalyticsTracker(context, null, null)
    /**
     * Kept as a field so the test can set the documents flag before log-out and read it after.
     */
    private val documentsPrefs = DocumentsAnalyticsStorage(context.getSharedPreferences("DOCS", Context.MODE_PRIVATE))

    private val actor = RootActor(
        app.service,
        CrashReporter(context),
        AnalyticsDependencies(documentsPrefs, tracker),
        PushTokenRepository(app.tokenStore, app.client.createApi(PushServiceApi::class.java)),
        app.jwtRepository.pinService,
        chat,
        context,
        ProfileRepository(
            app.service,
            SelfEmployedRepository(
                app.client.createApi(SelfEmployedApi::class.java),
                PromoCodeStorage(context.getSharedPreferences("PROMO", Context.MODE_PRIVATE)),
            ),
            context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
            Provider { "device-1" },
            "h",
            app.dorsalin,
        ),
        PushTokenProvider(),
        app.tokenStore,
        tracker,
    )

    @After
    fun stop() = backend.shutdown()

    @Test
    fun logOutClearsThePinHashTokensAndDocumentFlagsAndRestartsTheChat() {
        // Signs in first so the service holds a JWT and refresh token for the log-out to clear.
        app.signIn("79001234567")
        val pinState = app.jwtRepository.pinService.pinServiceState as MemoryCache
        // Bytes 0..15; any non-null hash works, since only its clearing is checked.
        pinState.pinHash = ByteArray(16) { it.toByte() }
        app.tokenStore.logoutToken = "logout-1"
        app.tokenStore.pushDeviceToken = "push-1"
        documentsPrefs.isSendDocumentsAnalyticsEventTracked = true

        // blockingFirst waits for the first emission, so every assertion below runs after the
        // log-out work.
        actor.loadSession(true, false).blockingFirst()

        assertNull(pinState.pinHash)
        assertNull(app.service.getJwt())
        assertNull(app.tokenStore.refreshToken)
        assertNull(app.tokenStore.logoutToken)
        // Unlike the other tokens, the push token is reset to an empty string, not null.
        assertEquals("", app.tokenStore.pushDeviceToken)
        assertEquals(false, documentsPrefs.isSendDocumentsAnalyticsEventTracked)
        assertEquals(1, chatStarts)
    }

    @Test
    fun anExpiredSessionIsReportedOnceThroughTheReducer() {
        val reducer = SessionReducer()
        // CloseAction stamps the stop time onto the state.
        val stopped = reducer(SessionState(null, 0L, false, false), CloseAction.INSTANCE) as SessionState
        // Moves the stop time back by the timeout plus 1 ms, so the elapsed time is strictly over
        // the limit. For example, a stop at 5000 gives 5000 - SESSION_TIMEOUT_MILLIS - 1.
        val longAgo = stopped.copy(stopTimeMillis = stopped.stopTimeMillis - RootActor.SESSION_TIMEOUT_MILLIS - 1)

        // The actor is called as a function of state and action; its Observable of effects is
        // collected into a list.
        val first = (actor(longAgo, StartAction(null, false)) as io.reactivex.Observable<*>).toList().blockingGet()
        assertEquals(listOf(ResetAction.INSTANCE), first)
        // Feeds each effect back through the reducer to get the state the app would hold after the
        // reset.
        val expired = first.fold(longAgo) { state, effect -> reducer(state, effect) as SessionState }
        assertEquals(true, expired.exitStarted)
        // exitStarted now blocks a second reset, so the expiry is reported once.
        val again = (actor(expired, StartAction(null, false)) as io.reactivex.Observable<*>).toList().blockingGet()
        assertEquals(emptyList<Any>(), again)

        // Opening again clears both flags, so a later expiry can be reported anew.
        val resumed = reducer(expired, OpenAction.INSTANCE) as SessionState
        assertEquals(false, resumed.exitStarted)
        assertEquals(false, resumed.updateSessionStarted)
    }
}
