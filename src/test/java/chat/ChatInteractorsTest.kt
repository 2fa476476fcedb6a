/*
 * Each test starts its own BackendServer, signs a phone in to get the contact's source id, and
 * builds ConversationInteractor and MessageInteractor over one Retrofit rooted at the chat's
 * public API. A test first creates a conversation, then acts through the interactors and reads the
 * outcome back through them, so both the request mapping and the DTO-to-model mapping are covered.
 * The helpers unwrap a LoadResult into its value and fail the test, with the result in the
 * message, when it is not a success.
 */
package chat

import android.app.Application
import app.chat.CsatRating
import app.chat.Digit
import app.chat.Message2
import app.chat.MessageType
import app.chat.PendingMessage
import app.chat.SendState
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import app.messages.MessageInteractor
import conversation.ConversationInteractor
import kotlinx.coroutines.runBlocking
import network.result.LoadResult
import network.result.LoadSuccess
import network.result.ServerResponseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import server.BackendServer

/**
 * The chat's interactors against the backend stand-in, joined as the chat component joins them
 * (Retrofit under /public/api/v1/, the repositories, DtoMapper): a text sent into a new
 * conversation comes back in its history, older messages page by page before the oldest shown; an agent's reply counts as unread until the read mark;
 * only a survey message takes a rating, which the history then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInteractorsTest {
    /**
     * JUnit 4 builds a new instance of the class for each test, so each test gets a fresh server
     * with no earlier conversations.
     */
    private val backend = BackendServer()
    private val inbox = "inbox-default"
    private lateinit var contact: String
    private lateinit var conversations: ConversationInteractor
    /**
     * Built with no arguments; its repository is assigned in start, so it cannot be used before
     * start has run.
     */
    private val messages = MessageInteractor()

    @Before
    fun start() {
        // trimEnd drops a trailing slash, so paths that begin with '/' can be appended without a
        // double slash.
        val baseUrl = backend.start().trimEnd('/')
        contact = chatContact(backend, baseUrl, PHONE)
        val retrofit = chatRetrofit(baseUrl)
        conversations = ConversationInteractor(inbox, ConversationSource(retrofit.create(ConversationApi::class.java)))
        // MessageInteractor takes its repository as a property, set here once the Robolectric
        // application exists.
        messages.messageRepository = MessageRepository(RuntimeEnvironment.getApplication(), retrofit.create(MessageApi::class.java))
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The assertion comes first so a failure shows the whole result; the cast to T is unchecked,
     * so a wrong T fails only where the value is used.
     */
    private fun <T> LoadResult.value(): T {
        assertTrue("expected a success, got $this", this is LoadSuccess<*>)
        @Suppress("UNCHECKED_CAST")
        return (this as LoadSuccess<*>).value as T
    }

    /**
     * -1L asks for the newest page; passing a message id instead asks for the page before that
     * message, as olderHistoryComesPageByPage does.
     */
    private suspend fun history(conversation: PendingMessage): List<Message2> =
        messages.fetchMessages(inbox, contact, conversation.id, -1L).value()

    /**
     * The conversation's position field is read as its unread count; single fails if the contact's
     * list does not hold exactly one conversation with this id.
     */
    private suspend fun unread(conversation: PendingMessage): Int? =
        conversations.getAllForPackage(contact).value<List<PendingMessage>>().single { it.id == conversation.id }.position

    @Test
    fun sentTextComesBackInTheHistory() = runBlocking {
        val conversation = conversations.createConversation(contact).value<PendingMessage>()
        val draft = Message2(id = 0L, text = "Здравствуйте, вопрос по чеку", attachments = emptyList())

        val sent = messages.sendMessage(inbox, contact, conversation.id, draft).value<Message2>()

        assertEquals("Здравствуйте, вопрос по чеку", sent.text)
        assertEquals(SendState.Sent, sent.messageStatus)
        assertEquals(MessageType.Outcoming, sent.messageType)
        assertTrue(sent.isCurrentUser)
        val read = history(conversation)
        assertEquals(listOf(sent.id to sent.text), read.map { it.id to it.text })
    }

    @Test
    fun olderHistoryComesPageByPage() = runBlocking {
        val conversation = conversations.createConversation(contact).value<PendingMessage>()
        // 22 texts: the newest page holds 20 of them, so the page before it holds the 2 that are
        // left.
        val texts = (1..22).map { "Сообщение $it" }
        texts.forEach { messages.sendMessage(inbox, contact, conversation.id, Message2(id = 0L, text = it, attachments = emptyList())) }

        val newest = history(conversation)
        assertEquals(texts.takeLast(20), newest.map { it.text })
        // The oldest message on the newest page is the cursor: with texts 3 to 22 shown, the page
        // before it is texts 1 and 2.
        val older: List<Message2> = messages.fetchMessages(inbox, contact, conversation.id, newest.first().id).value()
        assertEquals(texts.take(2), older.map { it.text })
    }

    @Test
    fun agentReplyIsUnreadUntilTheReadMark() = runBlocking {
        val conversation = conversations.createConversation(contact).value<PendingMessage>()
        backend.chat.agentReply(PHONE, "Добрый день! Чем помочь?")

        // One agent reply since the conversation was opened gives an unread count of 1.
        assertEquals(1, unread(conversation))
        val last = conversations.getAllForPackage(contact).value<List<PendingMessage>>().single().message!!
        assertEquals(MessageType.Incoming, last.messageType)
        assertFalse(last.isCurrentUser)
        assertEquals("Поддержка", last.sender?.name)

        // Setting the read mark makes the same reply count as read, so the count drops to 0.
        messages.updateLastSeen(inbox, contact, conversation.id)
        assertEquals(0, unread(conversation))
    }

    @Test
    fun onlyTheSurveyTakesARating() = runBlocking {
        val conversation = conversations.createConversation(contact).value<PendingMessage>()
        val reply = backend.chat.agentReply(PHONE, "Готово")!!
        val survey = backend.chat.agentSurvey(PHONE)!!

        // The server answers 422 for a rating on a plain reply, and the caller gets it as a
        // ServerResponseResult carrying that code.
        val refused = messages.sendRate(Digit.FIVE, conversation.uuid, reply)
        assertEquals(422, (refused as ServerResponseResult).code)

        messages.sendRate(Digit.FOUR, conversation.uuid, survey).value<Unit>()
        val rated = history(conversation).single { it.id == survey }
        assertEquals(MessageType.Rate, rated.messageType)
        // Digit.FOUR comes back in the history as CsatRating(4) on the survey message.
        assertEquals(CsatRating(4), rated.csat)
        // The refused rating left no csat on the plain reply.
        assertEquals(null, history(conversation).single { it.id == reply }.csat)
    }

    private companion object {
        const val PHONE = "79123456789"
    }
}
