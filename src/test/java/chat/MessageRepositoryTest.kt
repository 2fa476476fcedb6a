/*
 * A single test drives the repositories directly, below the interactors. It opens a conversation
 * through ConversationSource.execute with ArchiveConversationLambda, posts a multipart message
 * through MessageApi wrapped in MessageRepository.execute, then reads the history with
 * FetchMessagesLambda. Each execute gets an identity mapper, so the raw DTOs come back inside
 * LoadSuccess and can be checked field by field. The last call keeps the conversation but names an
 * unknown contact, which shows that an HTTP error status becomes a ServerResponseResult carrying
 * its code.
 */
package chat

import android.app.Application
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import kotlinx.coroutines.runBlocking
import network.result.LoadSuccess
import network.result.ServerResponseResult
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
    /**
     * A single client, handed to this test's Retrofit.
     */
    private val client = OkHttpClient()
    private lateinit var baseUrl: String

    @Before
    fun start() {
        baseUrl = backend.start().trimEnd('/')
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun sentMessageComesBackInTheHistory() = runBlocking {
        val contact = chatContact(backend, baseUrl)
        val inbox = "inbox-default"
        val retrofit = chatRetrofit(baseUrl, client)
        val conversations = ConversationSource(retrofit.create(ConversationApi::class.java))
        val messages = MessageRepository(RuntimeEnvironment.getApplication(), retrofit.create(MessageApi::class.java))

        // The trailing lambda maps the DTO to the result value; the identity mapper keeps the
        // ConversationDto.
        val opened = conversations.execute(ArchiveConversationLambda(conversations, inbox, contact)) { it }
        val conversation = (opened as LoadSuccess<*>).value as ConversationDto

        // The message goes as a multipart form with a content part for the text and an echo_id
        // part.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("content", "Здравствуйте, вопрос по чеку")
            .addFormDataPart("echo_id", "echo-1").build()
        val sent = messages.execute({ messages.messageApi.sendMessage(inbox, contact, conversation.id, body) }) { it }
        val message = (sent as LoadSuccess<*>).value as MessageDto
        assertEquals("Здравствуйте, вопрос по чеку", message.content)

        // -1L asks for the newest page; the one message sent is the whole history.
        val history = messages.execute(FetchMessagesLambda(-1L, messages, inbox, contact, conversation.id)) { it }
        val read = (history as LoadSuccess<*>).value as List<*>
        assertEquals(listOf(message.id), read.map { (it as MessageDto).id })
        assertEquals("Здравствуйте, вопрос по чеку", (read.single() as MessageDto).content)

        // Same conversation id with an unknown contact: the server answers 404, and execute
        // returns it as a ServerResponseResult, not as a success.
        val missing = messages.execute(FetchMessagesLambda(-1L, messages, inbox, "no-such-contact", conversation.id)) { it }
        assertTrue(missing is ServerResponseResult)
        assertEquals(404, (missing as ServerResponseResult).code)
    }
}
