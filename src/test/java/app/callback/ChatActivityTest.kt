package app.callback

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.bridatec.BridatecRepository
import app.bridatec.api.BridatecApi
import app.chat.BridatecApp
import app.chat.Message2
import app.chat.PendingMessage
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import app.messages.MessageInteractor
import chat.ConversationSource
import chat.MessageRepository
import chat.chatRetrofit
import conversation.ConversationInteractor
import kotlinx.coroutines.runBlocking
import looper.MainLooperDrained
import looper.waitFor
import network.result.LoadSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selnotix.library.presentation.BridatecActivity
import server.BackendServer
import server.signIn
import ui.textView

/**
 * The support chat as the app opens it: the chat's controller signs the user's chat contact in,
 * then starts BridatecActivity, whose screens open the contact's (new) conversation; a text sent
 * there is listed and the chat server has it; an agent's reply, which the chat server sends over
 * the chat's socket, shows on the open chat, which marks it read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatActivityTest {
    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aTextSentInTheChatReachesTheServerAndTheAgentsReplyShows() {
        val app = RuntimeEnvironment.getApplication()
        val api = backend.signIn(PHONE, "device-1").createApi(BridatecApi::class.java)
        val baseUrl = backend.start().trimEnd('/')
        BridatecApp.init(app, INBOX, baseUrl)
        val chat = ChatInitializer(BridatecRepository(api))
        chat.getSession("user-1").subscribe()
        waitFor { chat.isActive() }

        chat.setName("")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BridatecActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<BridatecActivity>(started).use {
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // The first text opens the conversation the agent answers in.
            compose.onNode(hasSetTextAction()).performTextInput("Добрый день, где мой чек?")
            compose.onNodeWithContentDescription("Send").performClick()
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("Добрый день, где мой чек?") and !hasSetTextAction())
                    .fetchSemanticsNodes().isNotEmpty()
            }

            val sourceId = BridatecApp.instance!!.contact.sourceId!!
            val retrofit = chatRetrofit(baseUrl)
            val messages = MessageInteractor().apply {
                messageRepository = MessageRepository(app, retrofit.create(MessageApi::class.java))
            }
            val conversations = ConversationInteractor(INBOX, ConversationSource(retrofit.create(ConversationApi::class.java)))
            fun conversation() = runBlocking {
                ((conversations.getAllForPackage(sourceId) as LoadSuccess<*>).value as List<*>).single() as PendingMessage
            }
            val received = runBlocking {
                (messages.fetchMessages(INBOX, sourceId, conversation().id, -1L) as LoadSuccess<*>).value as List<*>
            }
            assertEquals(listOf("Добрый день, где мой чек?"), received.map { (it as Message2).text })

            // The chat screen subscribes its socket to the contact's channel on its own time.
            backend.awaitChatSocket(INBOX, sourceId)
            // The screen's collector of the socket's messages starts on the main thread, queued before.
            compose.waitForIdle()

            assertNotNull(backend.replyInChat(PHONE, "Добрый день! Чек пришлём сегодня."))
            compose.waitUntil(10_000) {
                var shown = false
                it.onActivity { chat -> shown = chat.window.decorView.textView("Добрый день! Чек пришлём сегодня.") != null }
                shown
            }
            // The chat on screen reads the reply.
            waitFor { conversation().position == 0 }
        }
    }

    private companion object {
        const val PHONE = "79123456789"
        const val INBOX = "inbox-android"
    }
}
