/*
 * One test builds the live path in order: start the server, sign in for a source id, load the
 * contact for its pubsToken, open a conversation, then connect ChatImpl to the server's /cable
 * endpoint. Socket events are copied into an unbounded channel so the test can wait for them one
 * at a time under a timeout. The open state must arrive before subscribing, and typing marks are
 * sent until the server reports a receiver, so the subscription is held before the agent's reply
 * is triggered.
 */
package chat

import android.app.Application
import app.chat.ContactViewObject
import app.chat.api.ContactApi
import app.chat.api.ConversationApi
import app.json.JsonAdapterProvider
import app.messages.MessageInteractor
import app.model3.Contact
import app.protocol.ChatEvent
import app.protocol.ChatMessageItem
import app.protocol.ConnectionState
import app.protocol.ConversationEvent
import app.protocol.EntityType
import contact.ContactInteractor
import conversation.ConversationInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.result.LoadSuccess
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The chat's live side against the backend stand-in: the chat socket (ChatImpl over the chat's
 * Moshi) opens, MessageInteractor subscribes it to the contact's channel, and an agent's reply
 * then comes in over it as a created message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSocketTest {
    private val backend = BackendServer()
    /**
     * This IO scope runs the socket and the collector; it is cancelled in stop, so neither
     * outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        backend.shutdown()
    }

    @Test
    fun agentReplyArrivesOverTheSocket() = runBlocking {
        val baseUrl = backend.start().trimEnd('/')
        val retrofit = chatRetrofit(baseUrl)
        val sourceId = chatContact(backend, baseUrl, PHONE)
        val contact = (ContactInteractor(INBOX, ContactsRepository(retrofit.create(ContactApi::class.java)))
            .loadContact(Contact(sourceId = sourceId)) as LoadSuccess<*>).value as ContactViewObject
        ConversationInteractor(INBOX, ConversationSource(retrofit.create(ConversationApi::class.java)))
            .createConversation(sourceId)

        // ChatImpl uses the chat's JsonAdapterProvider, the /cable endpoint on the same server and
        // a client of its own; its scope is set before connect.
        val chat = ChatImpl(JsonAdapterProvider(), "$baseUrl/cable", OkHttpClient())
        chat.scope = scope
        val events = Channel<ChatEvent>(Channel.UNLIMITED)
        // UNDISPATCHED starts the collector on this thread at once, up to its first suspension, so
        // no event from connect is missed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { chat.events.collect { events.send(it) } }
        val messages = MessageInteractor().also { it.chat = chat }

        chat.connect()
        // The first event must be the very ConnectionState.stateOpen instance, compared by
        // identity.
        assertSame(ConnectionState.stateOpen, withTimeout(TIMEOUT) { events.receive() })
        messages.reconnect(contact.pubsToken!!)
        // The server confirms the subscription on its own time: typing marks go out once it holds it.
        withTimeout(TIMEOUT) {
            // sendChatEvent returns how many subscribers got the event; 0 means the subscription
            // is not held yet, so it is retried every 50 ms until the timeout.
            while (backend.device.sendChatEvent(contact.pubsToken!!, "conversation.typing_on", mapOf("id" to 0L)) == 0) delay(50)
        }
        backend.chat.agentReply(PHONE, "Добрый день! Чем помочь?")

        val created = withTimeout(TIMEOUT) {
            var event: ChatEvent
            // Skips connection states and the typing_on marks sent by the loop above, and keeps
            // the first other message item.
            do event = events.receive() while (event !is ChatMessageItem || event.messageEvent == ConversationEvent.TypingOn)
            event as ChatMessageItem
        }
        assertEquals(ConversationEvent.MessageCreated, created.messageEvent)
        assertEquals("Добрый день! Чем помочь?", created.data.content)
        assertEquals(EntityType.User, created.data.sender?.type)
    }

    private companion object {
        const val PHONE = "79123456789"
        const val INBOX = "inbox-default"
        /**
         * Milliseconds for each wait; withTimeout throws when time runs out, which fails the test.
         */
        const val TIMEOUT = 5_000L
    }
}
