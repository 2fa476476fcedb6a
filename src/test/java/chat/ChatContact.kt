package chat

import com.squareup.moshi.Moshi
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BackendServer

/**
 * Test helper: signs [phone] in by SMS code on [backend] (served at [baseUrl]) and returns the chat
 * contact's source id that the intercom service hands out.
 */
internal fun chatContact(backend: BackendServer, baseUrl: String, phone: String = "79123456789"): String =
    chatIdentity(backend, baseUrl, phone)["sourceId"] as String

/** As [chatContact], the intercom service's whole answer: the contact's `sourceId` and `userHash`. */
internal fun chatIdentity(backend: BackendServer, baseUrl: String, phone: String = "79123456789"): Map<String, Any?> {
    val client = OkHttpClient()
    val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun call(request: Request): Map<String, Any?> = client.newCall(request).execute().use {
        json.fromJson(it.body!!.string()) as Map<String, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.obj(key: String) = this[key] as Map<String, Any?>

    fun post(path: String, body: String) = call(
        Request.Builder().url(baseUrl + path).post(body.toRequestBody("application/json".toMediaType())).build()
    )

    val login = post("/api/sso/v2/mobile/login", """{"phoneNumber":"+$phone","clientId":"device-1","hash":"h"}""")
    val confirmToken = login.obj("value")["confirmToken"] as String
    val sms = backend.lastSmsCode(phone)
    val verified = post("/api/sso/v2/mobile/verifyCode", """{"clientId":"device-1","confirmToken":"$confirmToken","code":"$sms"}""")
    val exchange = verified.obj("value")["exchangeToken"] as String
    val tokens = call(
        Request.Builder().url("$baseUrl/api/sso/connect/token").post(
            FormBody.Builder().add("client_id", "your-client-id").add("scope", "offline_access openid IdentityServerApi")
                .add("grant_type", "mobile:v2").add("exchange_token", exchange).build()
        ).build()
    )
    val hash = call(
        Request.Builder().url("$baseUrl/api/intercom-service/v1/mobile/chatwootchat/userhash")
            .header("Authorization", "Bearer ${tokens["access_token"]}").build()
    )
    return hash.obj("value")
}

/** Test helper: Retrofit for the chat server's public API on [baseUrl] (the backend stand-in), over [client]. */
internal fun chatRetrofit(baseUrl: String, client: OkHttpClient = OkHttpClient()): Retrofit =
    Retrofit.Builder().baseUrl("$baseUrl/public/api/v1/").client(client)
        .addConverterFactory(MoshiConverterFactory.create()).build()
