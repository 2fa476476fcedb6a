/*
 * Starts BackendServer, signs a phone in over plain HTTP (login, SMS code check, token exchange),
 * then builds a Retrofit PushServiceApi whose OkHttp client puts the obtained access token on
 * every call and wraps it in PushTokenRepository. Registration goes through
 * BaseCallback.registerToken and removal through repository.api.unregister; each test checks the
 * tokens BackendServer holds for the phone. The sign-in must finish inside start, because the
 * interceptor captures the token once.
 */
package pushtoken

import android.app.Application
import android.content.Context
import authstore.AuthTokenStore
import com.squareup.moshi.Moshi
import m6.BaseCallback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.mirorio.app.rib.root.repository.dto.DeletePushServiceTokenRequestDto
import server.BackendServer

/**
 * After login the push token is registered on the push service, and it is removed again
 * through the same repository's API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTokenRepositoryTest {
    private val backend = BackendServer()
    private val phone = "79123456789"
    /**
     * An adapter for Any parses a JSON object into a Map, which the post helper relies on.
     */
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var baseUrl: String
    private lateinit var repository: PushTokenRepository

    @Before
    fun start() {
        // The trailing slash is trimmed so paths that start with "/" join cleanly; it is added
        // back for Retrofit, whose baseUrl must end in "/".
        baseUrl = backend.start().trimEnd('/')
        val access = signIn()
        // Adds the same bearer header to every API call; the header never changes after setup.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $access").build())
        }.build()
        val api = Retrofit.Builder().baseUrl("$baseUrl/").client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PushServiceApi::class.java)
        // AuthTokenStore is backed by the Robolectric application's "auth" preferences.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)
        repository = PushTokenRepository(AuthTokenStore(preferences), api)
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Posts without authorisation, closes the response through use and casts the parsed body to a
     * map; a missing body throws on the non-null assertion and a non-object reply fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun post(path: String, body: okhttp3.RequestBody): Map<String, Any?> =
        OkHttpClient().newCall(Request.Builder().url(baseUrl + path).post(body).build()).execute().use {
            json.fromJson(it.body!!.string()) as Map<String, Any?>
        }

    @Suppress("UNCHECKED_CAST")
    private fun signIn(): String {
        val type = "application/json".toMediaType()
        // Step one: the login answer carries confirmToken under "value".
        val login = post("/api/sso/v2/mobile/login", """{"phoneNumber":"+$phone","clientId":"device-1","hash":"h"}""".toRequestBody(type))
        val confirm = (login["value"] as Map<String, Any?>)["confirmToken"]
        // The code is read from what BackendServer recorded as sent to this phone.
        val code = backend.lastSmsCode(phone)
        val verified = post("/api/sso/v2/mobile/verifyCode", """{"clientId":"device-1","confirmToken":"$confirm","code":"$code"}""".toRequestBody(type))
        val exchange = (verified["value"] as Map<String, Any?>)["exchangeToken"] as String
        // Step three trades the exchange token for tokens as a form body with grant_type
        // mobile:v2; only access_token is kept.
        val tokens = post(
            "/api/sso/connect/token",
            FormBody.Builder().add("client_id", "your-client-id").add("scope", "offline_access openid IdentityServerApi")
                .add("grant_type", "mobile:v2").add("exchange_token", exchange).build()
        )
        return tokens["access_token"] as String
    }

    @Test
    fun tokenIsRegisteredAndDeleted() {
        // blockingAwait makes the check below run only after the registration call has finished.
        BaseCallback.registerToken(repository, "fcm-token-1", "Android").blockingAwait()
        assertEquals(setOf("fcm-token-1"), backend.pushTokens(phone))

        // Removal is called on the API directly and answers with an object whose isSuccess is
        // checked.
        val deleted = repository.api.unregister(DeletePushServiceTokenRequestDto("fcm-token-1")).blockingGet()
        assertTrue(deleted.isSuccess)
        assertTrue(backend.pushTokens(phone).isEmpty())
    }

    @Test
    fun unknownTokenIsNotDeletedAndBlankTokenIsRefused() {
        // An unknown token comes back as an unsuccessful answer, not as an error.
        assertFalse(repository.api.unregister(DeletePushServiceTokenRequestDto("never-sent")).blockingGet().isSuccess)
        try {
            BaseCallback.registerToken(repository, "", "Android").blockingAwait()
            fail("a blank token must be refused")
        } catch (e: RuntimeException) {
            // blockingAwait rethrows the RuntimeException as is, so the cast to Retrofit's
            // HttpException holds and its status code must be 400.
            assertEquals(400, (e as HttpException).code())
        }
        assertTrue(backend.pushTokens(phone).isEmpty())
    }
}
