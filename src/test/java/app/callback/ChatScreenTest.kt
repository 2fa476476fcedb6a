package app.callback

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import app.chat.Message2
import app.chat.ContactViewObject
import app.chat.api.ContactApi
import app.model3.Contact
import chat.ContactsRepository
import contact.ContactInteractor
import app.chat3.MessageGroupKey
import java.util.Date
import app.chat.PendingMessage
import app.chat.api.MessageApi
import app.messages.MessageInteractor
import chat.MessageRepository
import network.result.LoadSuccess
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.bridatec.BridatecRepository
import app.bridatec.api.BridatecApi
import app.chat.BridatecApp
import app.chat.api.ConversationApi
import chat.ConversationSource
import chat.chatRetrofit
import conversation.ConversationInteractor
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import looper.MainLooperDrained
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selnotix.library.presentation.BridatecActivity
import server.BackendServer
import server.signIn
import ui.textView

/**
 * The support chat's screen as the app opens it. Attachments: the chat's clip button shows where a file
 * comes from; an image chosen in the photo picker is uploaded to the chat server as a message of
 * its own and listed by its name; the camera first asks for its permission, then shoots into a
 * file of the chat's cache that the app's file provider shares. The support's satisfaction survey is
 * answered with one of its five marks, which then shows in place of the marks. A message pressed long
 * opens its sheet, whose copy action puts the message's text on the clipboard and says so in a
 * snackbar; messages show under their day. A file the support sends is downloaded with a tap, and a
 * second tap opens it in the app the user chooses. A text the server does not take shows its error
 * in a snackbar. Scrolled up, the list shows a button that takes it back to its newest message,
 * with the replies that came since on its badge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {
    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    /**
     * Opens the chat as the app does once [before] has run with the user's chat contact; [test]
     * runs on the open conversation.
     */
    private fun onTheChat(before: (sourceId: String) -> Unit = {}, test: (ActivityScenario<BridatecActivity>) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val api = backend.signIn(PHONE, "device-1").createApi(BridatecApi::class.java)
        BridatecApp.init(app, INBOX, backend.start().trimEnd('/'))
        val chat = ChatInitializer(BridatecRepository(api))
        chat.getSession("user-1").subscribe()
        waitFor { chat.isActive() }
        before(BridatecApp.instance!!.contact.sourceId!!)
        chat.setName("")

        ActivityScenario.launch<BridatecActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Галерея")).fetchSemanticsNodes().isNotEmpty() }
            test(scenario)
        }
    }

    /** The chat with its clip button's sheet open. */
    private fun onTheSourceSheet(test: (ActivityScenario<BridatecActivity>) -> Unit) = onTheChat { scenario ->
        compose.onNodeWithContentDescription("File choose").performClick()
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Галерея").assertIsDisplayed() }.isSuccess }
        test(scenario)
    }

    /** Waits for the chat to start [action] for its result: its side effects come from the view model's thread. */
    private fun ActivityScenario<BridatecActivity>.awaitStartedForResult(action: String) {
        lateinit var chat: Activity
        onActivity { chat = it }
        waitFor { shadowOf(chat).peekNextStartedActivityForResult()?.intent?.action == action }
    }

    @Test
    fun theSupportsSurveyIsRatedFromTheChat() {
        onTheChat({ sourceId ->
            openConversation(sourceId)
            backend.chat.agentSurvey(PHONE)
        }) {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Хорошо")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Хорошо").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ваша оценка: Хорошо")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Отлично").assertDoesNotExist()
        }
    }

    @Test
    fun aMessageLongPressedIsCopiedFromItsSheet() = onAnAgentsReply("Ваш чек найден") { scenario ->
        scenario.onActivity { it.window.decorView.textView("Ваш чек найден")!!.performLongClick() }
        compose.onNodeWithText("Копировать").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Сообщение скопировано")).fetchSemanticsNodes().isNotEmpty() }
        scenario.onActivity {
            val clipboard = it.getSystemService(ClipboardManager::class.java)
            assertEquals("Ваш чек найден", clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }

    @Test
    fun aMessageShowsUnderItsDay() = onAnAgentsReply("Ваш чек найден") {
        compose.onNodeWithText(MessageGroupKey(Date()).groupKey).assertExists()
    }

    /** The chat opened on a conversation in which the support answered [reply], once the reply shows. */
    private fun onAnAgentsReply(reply: String, test: (ActivityScenario<BridatecActivity>) -> Unit) = onTheChat({ sourceId ->
        openConversation(sourceId)
        backend.chat.agentReply(PHONE, reply)
    }) { scenario ->
        compose.waitUntil(10_000) { var shown = false; scenario.onActivity { shown = it.window.decorView.textView(reply) != null }; shown }
        test(scenario)
    }

    @Test
    fun aFileFromTheSupportIsDownloadedThenOpenedInAnotherApp() = onTheChat({ sourceId ->
        openConversation(sourceId)
        backend.chat.agentFile(PHONE, "check.pdf", PNG)
    }) { scenario ->
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("check.pdf")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("check.pdf").performClick()
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "chat_files")
        waitFor { cache.listFiles()?.any { it.name.endsWith("_check.pdf") } == true }
        assertArrayEquals(PNG, cache.listFiles()!!.single { it.name.endsWith("_check.pdf") }.readBytes())

        // Downloaded, the file opens in the app the user chooses.
        lateinit var chat: Activity
        scenario.onActivity { chat = it }
        compose.waitUntil(10_000) {
            compose.onNodeWithText("check.pdf").performClick()
            shadowOf(chat).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER
        }
        val view = shadowOf(chat).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("${chat.packageName}.provider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aFirstTextThatOpensNoConversationShowsTheSendErrorInASnackbar() = onTheChat {
        backend.shutdown()
        sendText("Где мой чек?")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ошибка при отправке сообщения")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aTextTheServerCannotBeReachedForShowsTheConnectionsErrorInASnackbar() = onAnAgentsReply("Ваш чек найден") {
        backend.shutdown()
        sendText("Где мой чек?")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("127.0.0.1", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Opens a conversation of the contact [sourceId] on the chat server, as the chat's first text would. */
    private fun openConversation(sourceId: String) {
        val conversations = ConversationInteractor(INBOX, ConversationSource(chatRetrofit(backend.start().trimEnd('/')).create(ConversationApi::class.java)))
        runBlocking { conversations.createConversation(sourceId) }
    }

    private fun sendText(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun theTopBarsCloseButtonClosesTheChat() = onTheChat { scenario ->
        lateinit var chat: Activity
        scenario.onActivity { chat = it }
        compose.onNodeWithText("Закрыть").performClick()
        compose.waitForIdle()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun theScrollDownButtonTakesTheListScrolledUpBackToItsNewestMessage() {
        val texts = (1..20).map { "Сообщение $it" }
        lateinit var contact: String
        onTheChat({ sourceId ->
            contact = sourceId
            val retrofit = chatRetrofit(backend.start().trimEnd('/'))
            val conversations = ConversationInteractor(INBOX, ConversationSource(retrofit.create(ConversationApi::class.java)))
            val messages = MessageInteractor().apply {
                messageRepository = MessageRepository(RuntimeEnvironment.getApplication(), retrofit.create(MessageApi::class.java))
            }
            runBlocking {
                val created = (conversations.createConversation(sourceId) as LoadSuccess<*>).value as PendingMessage
                texts.forEach { messages.sendMessage(INBOX, sourceId, created.id, Message2(id = 0L, text = it, attachments = emptyList())) }
            }
        }) {
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Сообщение 20")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Down").assertDoesNotExist()
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(0)
            compose.onNodeWithText("Сообщение 20").assertDoesNotExist()
            // A reply that comes while the list is scrolled away counts on the button's badge.
            backend.awaitChatSocket(INBOX, contact)
            backend.replyInChat(PHONE, "Ответ поддержки")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("1")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Down").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Сообщение 20")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Down").assertDoesNotExist()
        }
    }

    @Test
    fun anImagePickedInTheGalleryIsUploadedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PickedImages::class.java, AUTHORITY)
        shadowOf(app.contentResolver).registerInputStreamSupplier(IMAGE) { ByteArrayInputStream(PNG) }

        onTheSourceSheet { scenario ->
            compose.onNodeWithText("Галерея").performClick()
            scenario.awaitStartedForResult(MediaStore.ACTION_PICK_IMAGES)
            scenario.onActivity {
                val picker = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(IMAGE))
            }

            waitFor { synchronized(backend.state) { backend.state.files.keys.any { it.endsWith("/receipt.png") } } }
            val stored = synchronized(backend.state) { backend.state.files.values.single { it.name == "receipt.png" } }
            assertArrayEquals(PNG, stored.bytes)
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("receipt.png")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun theCameraAsksForItsPermissionThenShootsIntoTheChatsCache() {
        onTheSourceSheet { scenario ->
            compose.onNodeWithText("Камера").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                val asked = shadowOf(it).lastRequestedPermission
                assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
                shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA)
                it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            scenario.awaitStartedForResult(MediaStore.ACTION_IMAGE_CAPTURE)
            scenario.onActivity {
                val camera = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
                val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                assertEquals("${it.packageName}.provider", output.authority)
                assertTrue(output.lastPathSegment!!.startsWith("photo_"))
            }
        }
    }

    /**
     * The gallery's provider: one image's name and size; its bytes come from the resolver's
     * registered stream (Robolectric can't close a provider's file descriptor on Java 17).
     */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf<Any>("receipt.png", PNG.size.toLong())) }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException(uri.toString())

        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private companion object {
        const val PHONE = "79123456789"
        const val INBOX = "inbox-android"
        const val AUTHORITY = "chat.test.images"
        val IMAGE: Uri = Uri.parse("content://$AUTHORITY/images/7")
        val PNG = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3)
    }
}

/**
 * Waits until the chat screen's socket is subscribed to the channel of the contact [sourceId] of
 * [inbox]: what the chat server sends it then reaches the screen.
 */
internal fun BackendServer.awaitChatSocket(inbox: String, sourceId: String) {
    val contacts = ContactInteractor(inbox, ContactsRepository(chatRetrofit(start().trimEnd('/')).create(ContactApi::class.java)))
    val token = runBlocking {
        ((contacts.loadContact(Contact(sourceId = sourceId)) as LoadSuccess<*>).value as ContactViewObject).pubsToken!!
    }
    waitFor { device.sendChatEvent(token, "conversation.typing_off", mapOf("id" to 0L)) > 0 }
}
