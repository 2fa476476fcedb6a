/*
 * Tests AppVersionCheckInterceptor on a real OkHttp client against a MockWebServer. Each call
 * enqueues one response, and the handler records every mode it is asked to show; a forced login
 * fails the test. The header value must match exactly, case included, and error responses are
 * checked as well.
 */
package network

import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AppVersionCheckInterceptorTest {
    /**
     * The server starts as each test instance is made.
     */
    private val server = MockWebServer().apply { start() }
    private val modes = ArrayList<AppUpdateMode>()
    private val handler = object : AppUpdateHandler {
        override fun requireForcedLogin() = throw AssertionError("not expected")
        override fun showUpdateRequired(mode: AppUpdateMode) {
            modes.add(mode)
        }
    }
    private val client = OkHttpClient.Builder().addInterceptor(AppVersionCheckInterceptor(handler)).build()

    @After
    fun stop() = server.shutdown()

    private fun call(response: MockResponse): Int {
        server.enqueue(response)
        // use closes the response; only its code is returned.
        return client.newCall(Request.Builder().url(server.url("/api/x")).build()).execute().use { it.code }
    }

    @Test
    fun headerValuesPickTheMode() {
        call(MockResponse().addHeader("MobileAppVersionCheck", "RequiredApplicationUpgrade"))
        call(MockResponse().addHeader("MobileAppVersionCheck", "NewApplicationAvailable"))
        // The modes are recorded in the order the responses came.
        assertEquals(listOf(AppUpdateMode.REQUIRED, AppUpdateMode.RECOMMENDED), modes)
    }

    @Test
    fun failedResponsesAreCheckedToo() {
        val code = call(MockResponse().setResponseCode(426).addHeader("MobileAppVersionCheck", "RequiredApplicationUpgrade"))
        // The interceptor passes the 426 through unchanged.
        assertEquals(426, code)
        assertEquals(listOf(AppUpdateMode.REQUIRED), modes)
    }

    @Test
    fun missingOrOtherHeaderLeavesHandlerAlone() {
        call(MockResponse())
        // The lower-case value does not match, so no mode is recorded.
        call(MockResponse().addHeader("MobileAppVersionCheck", "requiredapplicationupgrade"))
        assertEquals(emptyList<AppUpdateMode>(), modes)
    }
}
