/*
 * Runs the SMS-code sign-in against a locally started BackendServer with a raw OkHttp client and
 * Moshi parsing into untyped maps. The flow is login, then a wrong code, then the right code, then
 * a token exchange. The access token is then checked on userinfo, and the refresh token is used
 * twice. Each step feeds the next its token: confirmToken, then exchangeToken, then access and
 * refresh tokens. The backend is started before each test and shut down after it.
 */
package server

import com.squareup.moshi.Moshi
import java.util.Base64
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The SMS-code sign-in against the backend stand-in, over HTTP with OkHttp (the app's SsoApi does
 * not compile yet): the code the server sends is the one it accepts, a wrong one gets the
 * "InvalidCode" error, and the tokens it issues are the ones it accepts and refreshes.
 */
class BackendServerTest {
    /**
     * One backend per test instance; start and shutdown frame each test.
     */
    private val backend = BackendServer()
    private val client = OkHttpClient()
    /**
     * Parses any JSON into Maps and Lists, so responses are read by key with casts.
     */
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var baseUrl: String

    @Before
    fun start() {
        // The trailing slash is trimmed so that paths starting with "/" join without a double
        // slash; the property checked below keeps the slash.
        baseUrl = backend.start().trimEnd('/')
    }

    @After
    fun stop() = backend.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun call(request: Request): Pair<Int, Map<String, Any?>> = client.newCall(request).execute().use {
        val text = it.body!!.string()
        it.code to (if (text.isEmpty()) emptyMap() else json.fromJson(text) as Map<String, Any?>)
    }

    private fun post(path: String, body: String) = call(
        Request.Builder().url(baseUrl + path).post(body.toRequestBody("application/json".toMediaType())).build()
    )

    /**
     * The token endpoint takes a form-encoded body, unlike the JSON endpoints reached through
     * post.
     */
    private fun token(form: FormBody) = call(Request.Builder().url("$baseUrl/api/sso/connect/token").post(form).build())

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.obj(key: String) = this[key] as Map<String, Any?>

    @Test
    fun smsCodeSignInIssuesTokensThatWorkAndRefresh() {
        assertEquals(baseUrl + "/", System.getProperty(BackendServer.BASE_URL_PROPERTY))
        // The phone is sent formatted, but its SMS code is looked up by digits only, so the server
        // keys codes by the digits.
        val (loginCode, login) = post("/api/sso/v2/mobile/login", """{"phoneNumber":"+7 912 345-67-89","clientId":"device-1","hash":"h"}""")
        assertEquals(200, loginCode)
        val confirmToken = login.obj("value")["confirmToken"] as String
        val sms = backend.lastSmsCode("79123456789")
        assertNotNull(sms)

        // Picks a code that is sure to differ from the one sent: "1111" when the sent code is
        // "0000", otherwise "0000".
        val wrong = if (sms == "0000") "1111" else "0000"
        val (badCode, bad) = post("/api/sso/v2/mobile/verifyCode", """{"clientId":"device-1","confirmToken":"$confirmToken","code":"$wrong"}""")
        assertEquals(400, badCode)
        assertEquals("InvalidCode", bad.obj("error")["type"])
        assertTrue(bad.obj("error").containsKey("message"))

        val (okCode, verified) = post("/api/sso/v2/mobile/verifyCode", """{"clientId":"device-1","confirmToken":"$confirmToken","code":"$sms"}""")
        assertEquals(200, okCode)
        val exchange = verified.obj("value")["exchangeToken"] as String

        val (tokenCode, tokens) = token(
            FormBody.Builder().add("client_id", "your-client-id").add("scope", "offline_access openid IdentityServerApi")
                .add("grant_type", "mobile:v2").add("exchange_token", exchange).build()
        )
        assertEquals(200, tokenCode)
        val access = tokens["access_token"] as String
        // The JWT payload is its second dot-separated segment, base64url-encoded; it must name sms
        // as the authentication method.
        val payload = String(Base64.getUrlDecoder().decode(access.split('.')[1]))
        assertTrue(payload.contains("\"amr\":[\"sms\"]"))

        val (infoCode, profile) = call(
            Request.Builder().url("$baseUrl/api/sso/connect/userinfo").header("Authorization", "Bearer $access").build()
        )
        assertEquals(200, infoCode)
        assertEquals("79123456789", profile["phone_number"])
        // A token with the right shape but no valid content is refused with 401.
        assertEquals(401, call(Request.Builder().url("$baseUrl/api/sso/connect/userinfo").header("Authorization", "Bearer x.y.z").build()).first)

        val refresh = tokens["refresh_token"] as String
        // A lambda, so each call builds a fresh form carrying the same refresh token.
        val refreshForm = { FormBody.Builder().add("client_id", "c").add("grant_type", "refresh_token").add("refresh_token", refresh).build() }
        val (renewCode, renewed) = token(refreshForm())
        assertEquals(200, renewCode)
        assertNotEquals(access, renewed["access_token"])
        // Reusing a refresh token that was already exchanged is refused with 400 invalid_grant, so
        // each refresh token works once.
        val (reuseCode, reused) = token(refreshForm())
        assertEquals(400, reuseCode)
        assertEquals("invalid_grant", reused["error"])
    }
}
