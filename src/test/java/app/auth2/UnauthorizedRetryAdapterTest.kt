/*
 * Tests UnauthorizedRetryAdapter wrapped around Retrofit's RxJava2 adapter, against a
 * MockWebServer that serves its queued responses in order. A fake JwtService counts renewals and
 * fails them when renewError is set, and the adapter's error callback appends to reported. A 401
 * is expected to cause one renewal and a repeat of the request. A failed renewal is expected to
 * end in the mapped UnauthorizedException. Any other status is expected to pass through without a
 * renewal.
 */
package app.auth2

import app.auth.Jwt
import app.auth.JwtService
import app.network2.BlancApiThrowableMapper
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.CallAdapter
import retrofit2.HttpException
import ru.selnotix.core.exceptions.UnauthorizedException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import java.lang.reflect.Type

class UnauthorizedRetryAdapterTest {
    interface Api {
        @GET("/api/profile")
        fun profile(): Single<ResponseBody>
    }

    private val server = MockWebServer().apply { start() }
    private var renewals = 0
    /**
     * When this is null, renewJwt emits a fresh Jwt; when it holds a throwable, renewJwt emits
     * that throwable as an error.
     */
    private var renewError: Throwable? = null
    private val reported = ArrayList<Throwable>()
    private val jwtService = object : JwtService {
        override fun getJwt(): Jwt? = null
        override fun renewJwt(): Observable<Jwt> {
            renewals++
            return renewError?.let { Observable.error(it) } ?: Observable.just(Jwt("id", "sub", "new", emptyList()))
        }
        override fun clear() = Unit
    }

    /** Puts the adapter under test in front of RxJava's, as the app's call adapter factory does. */
    private val factory = object : CallAdapter.Factory() {
        // nextCallAdapter skips past this factory, so origin is the RxJava2 adapter registered
        // after it.
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
            @Suppress("UNCHECKED_CAST")
            val origin = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
            return UnauthorizedRetryAdapter(origin, jwtService, BlancApiThrowableMapper(Moshi.Builder().build())) {
                reported.add(it)
            }
        }
    }

    /**
     * This factory is registered before RxJava2's, so Retrofit asks it first. In the other order,
     * RxJava2's factory would adapt Single itself and the retry adapter would never run.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addCallAdapterFactory(factory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Api::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun unauthorizedCallIsRepeatedAfterRenewal() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("profile"))

        assertEquals("profile", api.profile().blockingGet().string())
        assertEquals(1, renewals)
        // There are two requests: the one that got the 401 and its repeat after the renewal.
        assertEquals(2, server.requestCount)
        assertTrue(reported.isEmpty())
    }

    @Test
    fun failedRenewalEndsWithTheOriginalError() {
        renewError = IllegalStateException("refresh token expired")
        server.enqueue(MockResponse().setResponseCode(401))

        val error = api.profile().test().await().errors().single()
        // the 401 comes back mapped to the app's exception, with the HTTP error as its cause
        assertTrue(error is UnauthorizedException)
        assertEquals(401, (error.cause as HttpException).code())
        assertEquals(1, server.requestCount)
        // The renewal's error is reported first, then the mapped error that the caller receives.
        assertEquals(listOf(renewError, error), reported)
    }

    @Test
    fun otherErrorsAreNotRetried() {
        server.enqueue(MockResponse().setResponseCode(500))

        val error = api.profile().test().await().errors().single()
        // A 500 reaches the caller as the raw HttpException and is still reported.
        assertEquals(500, (error as HttpException).code())
        assertEquals(0, renewals)
        assertEquals(listOf(error), reported)
    }
}
