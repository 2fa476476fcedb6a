/*
 * Tests run ConversationViewModel against a local BackendServer, with Retrofit-built contact and
 * conversation interactors and a NavHostController whose graph has a "conversation" start route
 * and a parameterised chat route. Each test first creates conversations through the interactor,
 * then constructs the view model, which starts loading as soon as it is built, and polls with
 * waitFor until navigation or state changes. The assertions read the current back stack entry's
 * "convId" and "convUuid" arguments, or the container's state and side effects. The setup order
 * matters: the app singleton must be initialised and given a contact before any view model reads
 * it.
 */
package app.conversation

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import app.chat.BridatecApp
import app.chat.PendingMessage
import app.chat.api.ContactApi
import app.chat.api.ConversationApi
import app.model3.Contact
import chat.ContactsRepository
import chat.ConversationSource
import chat.chatContact
import contact.ContactInteractor
import conversation.ConversationInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.result.LoadSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import chat.chatRetrofit
import looper.waitFor

/**
 * The conversation list's view model against the backend stand-in: it loads the chat contact and
 * its conversations, then opens a chat (popping the list in single-pane mode), or keeps the list
 * in two-pane mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationViewModelTest {
    /**
     * JUnit builds a fresh test instance for every test, so each test gets its own server, started
     * in start and shut down in stop.
     */
    private val backend = BackendServer()
    private val inbox = "inbox-default"
    private lateinit var conversations: ConversationInteractor
    private lateinit var contacts: ContactInteractor
    /**
     * All three lateinit fields are assigned in start, before any test body runs.
     */
    private lateinit var navController: NavHostController

    /** A screen destination that only keeps its back stack entry. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * These destinations need no extra attributes, so the base NavDestination is enough.
         */
        override fun createDestination() = NavDestination(this)
    }

    @Before
    fun start() {
        // The trailing slash is stripped once, so chatContact, BridatecApp.init and chatRetrofit
        // all get the same base URL.
        val baseUrl = backend.start().trimEnd('/')
        // The returned id becomes the app contact's sourceId, and newConversation later creates
        // conversations for it.
        val sourceId = chatContact(backend, baseUrl)
        val app = RuntimeEnvironment.getApplication()
        BridatecApp.init(app, inbox, baseUrl)
        // The view model's load reads this contact; the last test replaces it with one that has no
        // sourceId.
        BridatecApp.instance!!.contact = Contact(sourceId = sourceId)
        val retrofit = chatRetrofit(baseUrl)
        contacts = ContactInteractor(inbox, ContactsRepository(retrofit.create(ContactApi::class.java)))
        conversations = ConversationInteractor(inbox, ConversationSource(retrofit.create(ConversationApi::class.java)))
        navController = NavHostController(app)
        val navigator = ScreenNavigator()
        // The navigator is registered before the graph is assigned, because assigning the graph
        // navigates to the start destination, and that needs the navigator to be in the provider.
        navController.navigatorProvider.addNavigator(navigator)
        navController.graph = navController.createGraph(startDestination = "conversation") {
            destination(NavDestinationBuilder(navigator, "conversation"))
            // The {convId} and {convUuid} placeholders become the argument names that openedChat
            // reads.
            destination(NavDestinationBuilder(navigator, "chat?conversationId={convId}&conversationUuid={convUuid}"))
        }
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The cast expects LoadSuccess, so a failed creation throws ClassCastException and fails the
     * test at once.
     */
    private fun newConversation(): PendingMessage = runBlocking {
        val sourceId = BridatecApp.instance!!.contact.sourceId!!
        (conversations.createConversation(sourceId) as LoadSuccess<*>).value as PendingMessage
    }

    /**
     * Both values are nullable, because the entry may carry no arguments.
     */
    private fun openedChat(): Pair<String?, String?> {
        val entry = navController.currentBackStackEntry!!
        return entry.arguments?.getString("convId") to entry.arguments?.getString("convUuid")
    }

    @Test
    fun singlePaneOpensTheFirstConversationInPlaceOfTheList() {
        // Two conversations are created, so opening the first one is a real choice and not the
        // only possibility.
        val first = newConversation()
        newConversation()

        // Per the tests, false selects single-pane mode and the trailing null means no preset
        // conversation; constructing the view model is enough to start it.
        ConversationViewModel(false, navController, conversations, contacts, null)
        waitFor { navController.currentDestination?.route?.startsWith("chat") == true }

        assertEquals(first.id.toString() to first.uuid, openedChat())
        // The null route is the graph's own root entry. Seeing only it and the chat entry shows
        // that the "conversation" list entry was popped, not kept under the chat.
        assertEquals(listOf(null, "chat?conversationId={convId}&conversationUuid={convUuid}"),
            navController.currentBackStack.value.map { it.destination.route })
    }

    @Test
    fun aPresetConversationOpensOnlyItself() {
        newConversation()
        val second = newConversation()

        // With second.id preset, the chat opened is that conversation rather than the first one in
        // the list.
        ConversationViewModel(false, navController, conversations, contacts, second.id)
        waitFor { navController.currentDestination?.route?.startsWith("chat") == true }

        assertEquals(second.id.toString() to second.uuid, openedChat())
    }

    @Test
    fun twoPaneKeepsTheListAndOpensNothingWhileThereAreConversations() {
        val only = newConversation()

        val viewModel = ConversationViewModel(true, navController, conversations, contacts, null)
        // In two-pane mode the test waits on the state instead of on navigation, because nothing
        // should be navigated to.
        waitFor { viewModel.container.state.value.conversations.isNotEmpty() }

        assertEquals(listOf(only.id), viewModel.container.state.value.conversations.map { it.id })
        assertEquals("conversation", navController.currentDestination?.route)
    }

    @Test
    fun aContactWithoutSourceIdReportsAContactErrorAndOpensNothing() {
        // This contact without a sourceId replaces the one set in start.
        BridatecApp.instance!!.contact = Contact(contactIdentifier = "user-1")

        val viewModel = ConversationViewModel(false, navController, conversations, contacts, null)
        val effects = ArrayList<Any>()
        // Dispatchers.Unconfined runs the collector on this thread up to its first suspension, so
        // it is already subscribed when launch returns.
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        collecting.launch { viewModel.container.sideEffect.collect { effects.add(it) } }
        waitFor { effects.isNotEmpty() }
        collecting.cancel()

        // Exactly one effect was collected, and it is ContactErrorEffect.
        assertEquals(listOf<Any>(ContactErrorEffect), effects)
        assertEquals("conversation", navController.currentDestination?.route)
    }
}
