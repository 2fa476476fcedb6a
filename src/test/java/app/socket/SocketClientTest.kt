package app.socket

import android.app.Application
import android.os.Looper
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.services.ApiComponent
import app.sso.api.SsoApi
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import network.AuthorizationInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import server.BackendServer
import server.TokenSession
import socket.SocketHandshake

/**
 * The event socket (SocketClient with its emitter registry, frame decoding and reconnect
 * handlers) against the backend stand-in: a handshake refused for an expired access token renews
 * the token and connects again; a refused renewal ends the session and asks for a login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocketClientTest {
    private val backend = BackendServer()
    private val phone = "79123456789"
    private val clientId = "device-1"
    private val socketForcedLogins = ArrayList<Unit>()

    private val session = TokenSession(backend, phone, clientId)
    private lateinit var sso: SsoApi
    private lateinit var socket: SocketClient
    private var connection: Disposable? = null

    @Before
    fun start() {
        val baseUrl = backend.start()
        val http = OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session)).build()
        sso = ApiComponent(Moshi.Builder().build(), baseUrl, http, session, handler(ArrayList()))
            .createStore().createApi(SsoApi::class.java)
        socket = SocketClient(SocketDependency(session, http, "$baseUrl/", handler(socketForcedLogins)))
        session.sso = sso
        session.signIn()
    }

    @After
    fun stop() {
        connection?.dispose()
        backend.shutdown()
    }

    private fun handler(forcedLogins: MutableList<Unit>) = object : AppUpdateHandler {
        override fun requireForcedLogin() {
            forcedLogins.add(Unit)
        }

        override fun showUpdateRequired(mode: AppUpdateMode) = Unit
    }

    /**
     * One connection of the event socket, as the root screen opens it: the handshake request,
     * opened by the socket callback (mode 2), errors to the client's reconnect mapper.
     */
    @Suppress("UNCHECKED_CAST")
    private fun connect(): Observable<Any> = Observable.fromCallable(SocketHandshake(socket))
        .flatMap { ConnectionStateHandler(socket, 2).invoke(it) as Observable<Any> }
        .retryWhen(socket.reconnectMapper)

    private fun waitFor(condition: () -> Boolean) {
        // events are observed on the main thread
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun handshakeWithExpiredTokenRenewsItAndEventsArrive() {
        backend.expireAccessTokens()
        val events = socket.observeTypes(
            listOf("SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java)
        ).test()
        connection = connect().subscribe()

        waitFor { socket.state == ConnectionState.CONNECTED }
        assertEquals(ConnectionState.CONNECTED, socket.state)
        assertEquals(1, session.renewals)
        // The server side registers the socket on its own thread, maybe after the client saw it open.
        var pushed = 0
        waitFor { pushed = backend.pushSocketEvent(phone, "SelfEmployedProfileUpdated", mapOf("ShouldReviewPermissions" to true)); pushed == 1 }
        assertEquals(1, pushed)
        waitFor { events.valueCount() == 1 }

        assertTrue((events.values().single() as SelfEmployedProfileUpdatedSocketDto).shouldReviewPermissions)
        assertTrue(socketForcedLogins.isEmpty())
    }

    @Test
    fun refusedRenewalEndsTheSessionAndAsksForLogin() {
        sso.logout(UserTokenDataDto("push-1", session.refresh, session.logout)).blockingAwait()
        backend.expireAccessTokens()

        val observer = connect().test()
        connection = observer
        waitFor { socketForcedLogins.isNotEmpty() }

        // the socket gives up quietly: no error reaches the screen, no new handshake is tried,
        // the session is gone
        observer.assertNoErrors()
        assertEquals(1, session.renewals)
        assertNull(session.getJwt())
        assertEquals(1, socketForcedLogins.size)
        assertEquals(ConnectionState.NONE, socket.state)
    }
}
