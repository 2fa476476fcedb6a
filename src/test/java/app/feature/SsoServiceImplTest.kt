package app.feature

import android.app.Application
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.sso.repository.dto.SetPasswordRequestDto
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import ru.selnotix.core.exceptions.UnauthorizedException
import server.AppSso
import server.BackendServer

// a plain Application until the app's own GoogleApp compiles
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsoServiceImplTest {
    private val backend = BackendServer()
    private val app = AppSso(backend, RuntimeEnvironment.getApplication())
    private val service get() = app.service

    @After
    fun stop() = backend.shutdown()

    @Test
    fun expiredAccessTokenIsRenewedWithTheRefreshTokenAndTheCallRepeated() {
        app.signIn("79001234567")
        val firstAccess = service.getJwt()!!.accessToken
        val firstRefresh = app.tokenStore.refreshToken
        backend.expireAccessTokens()

        val profile = service.loadProfile().blockingFirst()

        assertEquals("79001234567", profile.phoneNumber)
        assertNotEquals(firstAccess, service.getJwt()!!.accessToken)
        // the backend rotates refresh tokens: the new one is kept for the next start
        assertNotEquals(firstRefresh, app.tokenStore.refreshToken)
        assertEquals(0, app.forcedLogins)
    }

    @Test
    fun renewalsAskedTogetherShareOneTokenRequest() {
        app.signIn("79001234571")
        // the token request waits on this scheduler until both renewals are asked for
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val first = service.renewJwt().test()
            val second = service.renewJwt().test()
            io.triggerActions()

            // a second request would have sent the refresh token the first one spent, and failed
            first.await().assertComplete()
            second.await().assertComplete()
            assertEquals(service.getJwt(), first.values().single())
            assertEquals(first.values(), second.values())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun sessionSignedInWithPasswordKeepsItsRefreshTokenOnlyInMemory() {
        app.signIn("79001234570")
        val exchange = app.sso.setPassword(SetPasswordRequestDto("secret-1", null, null)).blockingFirst()
        val tokens = app.sso.exchangeToken(
            "your-client-id", "offline_access api openid IdentityServerApi", "set_password:v2", exchange.value.exchangeToken
        ).blockingFirst()

        app.jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)

        assertTrue(service.getJwt()!!.mfaUsed)
        // nothing is left on the device for the next start; this process still renews
        assertNull(app.tokenStore.refreshToken)
        backend.expireAccessTokens()
        assertEquals("79001234570", service.loadProfile().blockingFirst().phoneNumber)
    }

    @Test
    fun revokedRefreshTokenEndsTheSessionAndAsksForSignIn() {
        app.signIn("79001234568")
        // signed out elsewhere: the refresh token is revoked and the access token gone
        app.sso.logout(UserTokenDataDto("push", app.tokenStore.refreshToken)).blockingAwait()

        val error = service.loadProfile().test().await().errors().single()

        // the call ends with its own 401; the failed renewal is what ends the session
        assertTrue(error.toString(), error is UnauthorizedException)
        assertNull(service.getJwt())
        assertNull(app.tokenStore.refreshToken)
        // told by the token call itself and again by the call that waited on it
        assertTrue(app.forcedLogins >= 1)
    }

    @Test
    fun clearedSessionHasNoTokensToRenew() {
        app.signIn("79001234569")

        service.clear()

        assertNull(service.getJwt())
        assertNull(app.tokenStore.refreshToken)
        val error = service.renewJwt().test().await().errors().single()
        assertTrue(error is IllegalStateException)
    }
}
