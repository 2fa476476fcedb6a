/*
 * Sends one request through a client that has only the interceptors under test, then reads at the
 * MockWebServer the headers that arrived. AuthorizationInterceptor gets a JwtService whose getJwt
 * returns a fixed token or null and whose renewJwt only yields an error. DeviceInfoInterceptor
 * gets the fingerprint from a Provider and the package name as given.
 */
package network

import android.app.Application
import app.auth.Jwt
import app.auth.JwtService
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestHeadersInterceptorTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun jwtService(jwt: Jwt?) = object : JwtService {
        override fun getJwt(): Jwt? = jwt
        override fun renewJwt(): Observable<Jwt> = Observable.error(IllegalStateException())
        override fun clear() = Unit
    }

    private fun send(vararg interceptors: Interceptor): RecordedRequest {
        server.enqueue(MockResponse())
        // Each send builds a new client, adding the interceptors in the order they were passed.
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        // close releases the response; takeRequest then returns the request as the server received
        // it.
        client.newCall(Request.Builder().url(server.url("/api/x")).build()).execute().close()
        return server.takeRequest()
    }

    @Test
    fun accessTokenGoesAsBearer() {
        // The third Jwt argument is the token that appears after "Bearer".
        val request = send(AuthorizationInterceptor(jwtService(Jwt("id", "sub", "access-1", emptyList()))))
        assertEquals("Bearer access-1", request.getHeader("Authorization"))
    }

    @Test
    fun withoutTokenNoAuthorizationHeader() {
        val request = send(AuthorizationInterceptor(jwtService(null)))
        assertNull(request.getHeader("Authorization"))
    }

    @Test
    fun deviceFingerprintInUserAgentAndOwnHeader() {
        val request = send(DeviceInfoInterceptor(Provider { "fp-123" }, "ru.selnotix.sol"))
        assertEquals("fp-123", request.getHeader("Device-fp"))
        val agent = request.getHeader("User-Agent")!!
        // Only the suffix and the "Model: " prefix are checked; the text between them is not.
        assertTrue(agent, agent.endsWith(", build: 1.92.1 (38), Device-fp: fp-123, App: ru.selnotix.sol"))
        assertTrue(agent, agent.startsWith("Model: "))
    }

    /**
     * A null fingerprint fails the request with a NullPointerException instead of sending it.
     */
    @Test(expected = NullPointerException::class)
    fun missingFingerprintFailsTheRequest() {
        send(DeviceInfoInterceptor(Provider<String?> { null }, "ru.selnotix.sol"))
    }
}
