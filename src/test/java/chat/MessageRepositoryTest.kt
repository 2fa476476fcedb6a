package chat

import android.app.Application
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import network.result.LoadSuccess
import network.result.ServerResponseResult
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.selnotix.library.data.model.dto.conversation.ConversationDto
import ru.selnotix.library.data.model.dto.message.MessageDto
import server.BackendServer

/**
 * The chat repositories against the backend stand-in: a conversation is opened through
 * ConversationSource, a message sent through MessageRepository's execute comes back in the
 * history that FetchMessagesLambda reads, and an unknown contact gives a ServerResponseResult.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageRepositoryTest {
    private val backend = BackendServer()
    private val client = OkHttpClient()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var baseUrl: String

    @Before
    fun start() {
        baseUrl = backend.start().trimEnd('/')
    }

    @After
    fun stop() = backend.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun call(request: Request): Map<String, Any?> = client.newCall(request).execute().use {
        json.fromJson(it.body!!.string()) as Map<String, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.obj(key: String) = this[key] as Map<String, Any?>

    private fun post(path: String, body: String) = call(
        Request.Builder().url(baseUrl + path).post(body.toRequestBody("application/json".toMediaType())).build()
    )

    /** Signs in by SMS code and returns the chat contact's source id that the intercom service hands out. */
    private fun chatContact(): String {
        val login = post("/api/sso/v2/mobile/login", """{"phoneNumber":"+7 912 345-67-89","clientId":"device-1","hash":"h"}""")
        val confirmToken = login.obj("value")["confirmToken"] as String
        val sms = backend.lastSmsCode("79123456789")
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
        return hash.obj("value")["sourceId"] as String
    }

    @Test
    fun sentMessageComesBackInTheHistory() = runBlocking {
        val contact = chatContact()
        val inbox = "inbox-default"
        val retrofit = Retrofit.Builder().baseUrl("$baseUrl/public/api/v1/").client(client)
            .addConverterFactory(MoshiConverterFactory.create()).build()
        val conversations = ConversationSource(retrofit.create(ConversationApi::class.java))
        val messages = MessageRepository(RuntimeEnvironment.getApplication(), retrofit.create(MessageApi::class.java))

        val opened = conversations.execute(ArchiveConversationLambda(conversations, inbox, contact)) { it }
        val conversation = (opened as LoadSuccess<*>).value as ConversationDto

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("content", "Здравствуйте, вопрос по чеку")
            .addFormDataPart("echo_id", "echo-1").build()
        val sent = messages.execute({ messages.messageApi.sendMessage(inbox, contact, conversation.id, body) }) { it }
        val message = (sent as LoadSuccess<*>).value as MessageDto
        assertEquals("Здравствуйте, вопрос по чеку", message.content)

        val history = messages.execute(FetchMessagesLambda(-1L, messages, inbox, contact, conversation.id)) { it }
        val read = (history as LoadSuccess<*>).value as List<*>
        assertEquals(listOf(message.id), read.map { (it as MessageDto).id })
        assertEquals("Здравствуйте, вопрос по чеку", (read.single() as MessageDto).content)

        val missing = messages.execute(FetchMessagesLambda(-1L, messages, inbox, "no-such-contact", conversation.id)) { it }
        assertTrue(missing is ServerResponseResult)
        assertEquals(404, (missing as ServerResponseResult).code)
    }
}
