/*
 * Each test builds a ChatViewModel over interactors wired by Retrofit to a local BackendServer,
 * sends it wishes through handleWish, and polls the view model's client state with waitFor until
 * the expected change shows. Setup order matters: the server must be started before chatContact
 * can register the contact, and BridatecApp.init must run before its instance and
 * unreadCountNotifier are used. The message interactor also gets a socket chat on its own IO
 * scope, connected before any view model subscribes to it. Teardown closes that socket, cancels
 * its scope and shuts the server down, in that order.
 */
package app.chat3

import android.app.Application
import app.chat.BridatecApp
import app.chat.CsatRating
import app.chat.Digit
import app.chat.Message2
import app.chat.PendingMessage
import app.chat.SendState
import app.chat.api.ContactApi
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import app.chat.util.ChatWish
import app.messages.MessageInteractor
import app.model3.Contact
import chat.ContactsRepository
import chat.ConversationSource
import chat.MessageRepository
import chat.chatContact
import contact.ContactInteractor
import conversation.ConversationInteractor
import kotlinx.coroutines.runBlocking
import network.result.LoadSuccess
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
import server.BackendServer
import chat.chatRetrofit
import looper.waitFor
import chat.ChatImpl
import app.json.JsonHolder
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * The chat screen's view model against the backend stand-in: a text the user sends opens the
 * chat's first conversation and shows as sent; in a long conversation the newest page shows
 * first and the older messages page in as the list is scrolled up, until the history's start;
 * the chat on screen marks the replies read and clears the app's unread count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    private val backend = BackendServer()
    private val inbox = "inbox-default"
    /**
     * Set by chatContact in start and reused as the contact id for every create and fetch call, so
     * all tests talk about the same contact.
     */
    private lateinit var sourceId: String
    private lateinit var conversations: ConversationInteractor
    private lateinit var contacts: ContactInteractor
    private val messages = MessageInteractor()
    /**
     * A SupervisorJob keeps one failing socket coroutine from cancelling the others; the scope
     * lives for one test and is cancelled in stop.
     */
    private val socketScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun start() {
        // Trailing slashes are removed because the socket address is built as "$baseUrl/cable" and
        // would otherwise hold a double slash.
        val baseUrl = backend.start().trimEnd('/')
        sourceId = chatContact(backend, baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // Must run before the next line: instance is dereferenced with !! and would throw if init
        // had not set it.
        BridatecApp.init(app, inbox, baseUrl)
        BridatecApp.instance!!.contact = Contact(sourceId = sourceId)
        val retrofit = chatRetrofit(baseUrl)
        contacts = ContactInteractor(inbox, ContactsRepository(retrofit.create(ContactApi::class.java)))
        conversations = ConversationInteractor(inbox, ConversationSource(retrofit.create(ConversationApi::class.java)))
        messages.messageRepository = MessageRepository(app, retrofit.create(MessageApi::class.java))
        // The chat's socket, as the chat's services give it; the view model subscribes it.
        messages.chat = ChatImpl(JsonHolder(app).moshi.value, "$baseUrl/cable", OkHttpClient()).also { it.scope = socketScope }
        // Connected only after the scope is assigned on the line above, so the socket's work runs
        // on socketScope and is cancelled with it.
        messages.chat.connect()
    }

    @After
    fun stop() {
        // 1000 is the WebSocket normal-closure code; the safe call skips the close when no socket
        // was opened.
        messages.chat.webSocket?.close(1000, null)
        socketScope.cancel()
        backend.shutdown()
    }

    /**
     * Passing -1L and an empty uuid builds the view model for a chat that has no conversation yet,
     * as the first test does.
     */
    private fun chat(conversationId: Long, uuid: String) =
        ChatViewModel(conversationId, messages, conversations, inbox, uuid, contacts, BridatecApp.unreadCountNotifier, false)

    /**
     * Reads the current state snapshot; it does not wait, so callers wrap it in waitFor.
     */
    private fun ChatViewModel.state(): ChatState = getClient().state.value

    /**
     * The state keeps messages as a map of lists; flattening and sorting by id gives one list in
     * id order regardless of grouping, e.g. groups [3, 1] and [2] become [1, 2, 3].
     */
    private fun ChatViewModel.shown(): List<Message2> = state().messages.values.flatten().sortedBy { it.id }

    @Test
    fun aSentTextOpensTheConversationAndShowsAsSent() {
        val chat = chat(-1L, "")
        // Sending before the contact and first load are in could race the view model's own
        // start-up.
        waitFor { chat.state().contact != null && !chat.state().loadingState.isFirstLoad }

        chat.handleWish(ChatWish.SendTextEvent("Здравствуйте, вопрос по чеку"))
        waitFor { chat.shown().any { it.messageStatus == SendState.Sent } }

        // single() also checks that the pending copy was replaced rather than shown beside the
        // sent one.
        val shown = chat.shown().single()
        assertEquals("Здравствуйте, вопрос по чеку", shown.text)
        assertTrue(shown.isCurrentUser)
        // The id moving off -1 shows the send created the conversation the view model now uses.
        assertTrue(chat.conversationId != -1L)
        // The server's history for the new conversation must hold exactly the one message the
        // screen shows, matched by id.
        val history = runBlocking { messages.fetchMessages(inbox, sourceId, chat.conversationId, -1L) }
        assertEquals(listOf(shown.id), ((history as LoadSuccess<*>).value as List<*>).map { (it as Message2).id })
    }

    @Test
    fun olderMessagesPageInUntilTheHistoryStarts() {
        // Twenty-two messages give one full first page of 20 plus two older ones.
        val texts = (1..22).map { "Сообщение $it" }
        val conversation = runBlocking {
            val created = (conversations.createConversation(sourceId) as LoadSuccess<*>).value as PendingMessage
            // Sent one after another, so ids rise in text order and shown(), sorted by id, lists
            // the texts in send order.
            texts.forEach { messages.sendMessage(inbox, sourceId, created.id, Message2(id = 0L, text = it, attachments = emptyList())) }
            created
        }

        val chat = chat(conversation.id, conversation.uuid)
        // Only the newest page arrives first: texts 3 to 22, which is texts.takeLast(20).
        waitFor { chat.shown().size == 20 }
        assertEquals(texts.takeLast(20), chat.shown().map { it.text })

        chat.handleWish(ChatWish.ChatScrolled)
        waitFor { chat.shown().size == 22 && !chat.state().isNewPageLoading }
        assertEquals(texts, chat.shown().map { it.text })
        // A short page of 2 does not end paging; the view model learns the history's start only on
        // the next scroll.
        assertTrue(chat.state().canPaginate)

        chat.handleWish(ChatWish.ChatScrolled)
        // The second scroll finds nothing older, turns canPaginate off and adds no messages.
        waitFor { !chat.state().canPaginate }
        assertFalse(chat.state().isNewPageLoading)
        assertEquals(22, chat.shown().size)
    }

    /**
     * Creates a conversation, then has the agent post a plain reply and a survey; !! fails the
     * test if the server returns no id. The triple is conversation, reply id, survey id.
     */
    private fun conversationWithAgentMessages(): Triple<PendingMessage, Long, Long> = runBlocking {
        val created = (conversations.createConversation(sourceId) as LoadSuccess<*>).value as PendingMessage
        Triple(created, backend.chat.agentReply("79123456789", "Готово")!!, backend.chat.agentSurvey("79123456789")!!)
    }

    @Test
    fun aRatedSurveyCompletesTheRating() {
        val (conversation, _, survey) = conversationWithAgentMessages()
        val chat = chat(conversation.id, conversation.uuid)
        waitFor { chat.shown().any { it.id == survey } }

        // The rating targets the survey message found by the id the server returned.
        chat.handleWish(RateEvent(Digit.FOUR, chat.shown().single { it.id == survey }))
        waitFor { chat.state().clientRateState.rateCompleted }

        assertFalse(chat.state().clientRateState.isError)
        assertEquals(survey, chat.state().clientRateState.selectedRateMessageId)
        val history = runBlocking { messages.fetchMessages(inbox, sourceId, conversation.id, -1L) }
        val rated = ((history as LoadSuccess<*>).value as List<*>).map { it as Message2 }.single { it.id == survey }
        // The rating is checked in the server's history, not only in the view model's state.
        assertEquals(CsatRating(4), rated.csat)
    }

    @Test
    fun aRatingTheServerRefusesShowsAnError() {
        val (conversation, reply, _) = conversationWithAgentMessages()
        val chat = chat(conversation.id, conversation.uuid)
        waitFor { chat.shown().any { it.id == reply } }

        // Rating the agent's plain reply instead of the survey is what the server refuses here.
        chat.handleWish(RateEvent(Digit.FIVE, chat.shown().single { it.id == reply }))
        waitFor { chat.state().clientRateState.isError }

        assertFalse(chat.state().clientRateState.rateCompleted)
        // Both flags false show the error ended the loading state rather than leaving it pending.
        assertFalse(chat.state().clientRateState.isLoading)
    }

    @Test
    fun theChatOnScreenMarksTheAgentsRepliesRead() {
        val (conversation, _, _) = conversationWithAgentMessages()
        // Reads this conversation's position field from the server's conversation list; with the
        // agent's two messages unread it is 2.
        fun unread() = runBlocking {
            ((conversations.getAllForPackage(sourceId) as LoadSuccess<*>).value as List<*>)
                .map { it as PendingMessage }.single { it.id == conversation.id }.position
        }
        assertEquals(2, unread())
        // The agent's two messages came as pushes too: the dashboard's badge counts them.
        val badge = BridatecApp.unreadCountNotifier!!.apply { updateUnreadCount(2) }
        val chat = chat(conversation.id, conversation.uuid)
        waitFor { chat.state().contact != null && !chat.state().loadingState.isFirstLoad }

        // Showing the chat tab is what marks the replies read; first the server's count drops to
        // 0, then the app's badge.
        chat.handleWish(ChatWish.TabSelected)
        waitFor { unread() == 0 }
        waitFor { badge.unreadCount == 0 }
    }
}
