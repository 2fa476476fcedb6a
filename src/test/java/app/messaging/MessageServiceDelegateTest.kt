/*
 * Drives MessageServiceDelegate with pushes shaped the way GoogleMessageService passes them on,
 * then checks the results. Notifications are read through Robolectric's NotificationManager
 * shadow, and tokens through what BackendServer records for the phone. Before each test, start()
 * initialises BridatecApp with the app's inbox id and domain. It then builds the delegate from a
 * PushTokenRepository signed in as the test phone and a NotificationSender, and stop() shuts the
 * server down. The tests cover markdown stripping and the launch intent, chat unread counting
 * gated by the online_status preference, and token registration.
 */
package app.messaging

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import app.callback.FunctionHolder
import app.chat.BridatecApp
import authstore.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.PushMessage
import push.PushNotification
import push.PushTokenType
import pushtoken.PushServiceApi
import pushtoken.PushTokenRepository
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import wiring.NotificationSender

/**
 * A push that Firebase hands to GoogleMessageService reaches the message delegate (built as
 * MessagingComponent builds it, after MobileApp's BridatecApp.init) and is shown as a notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageServiceDelegateTest {
    private val backend = BackendServer()
    private val phone = "79123456780"
    private lateinit var app: Application
    private lateinit var delegate: MessageServiceDelegate

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication()
        val api = backend.signInSelfEmployed(phone, "device-push").createApi(PushServiceApi::class.java)
        // BridatecApp.init has to run before the chat test reads unreadCountNotifier, which that
        // test dereferences with !!.
        BridatecApp.init(app, app.getString(R.string.bridatec_inbox_id), app.getString(R.string.bridatec_domain))
        delegate = MessageServiceDelegate(
            app,
            PushTokenRepository(AuthTokenStore(app.getSharedPreferences("auth", Context.MODE_PRIVATE)), api),
            NotificationSender(app),
        )
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The shadow keeps every notification posted during the test, so counts and first() reflect
     * all earlier receive calls.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** As GoogleMessageService hands a push on: the notification's click action copied into the data. */
    private fun receive(clickAction: String, title: String, body: String, data: Map<String, String> = emptyMap()) =
        delegate.handleFirebaseMessage(
            PushMessage(data + ("clickAction" to clickAction)),
            PushNotification(clickAction, title, body, null),
        )

    @Test
    fun pushIsShownWithItsMarkdownRenderedAndOpensTheAppWithItsAction() {
        // The body carries double-asterisk bold markers; the text assertion below expects them
        // rendered away rather than shown literally.
        receive("FnsSyncError", "Ошибка синхронизации", "Проверьте **разрешения** в ФНС")

        val shown = notifications().single()
        val extras = shown.extras
        assertEquals("Ошибка синхронизации", extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Проверьте разрешения в ФНС", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.in_app_notification_channel_id), shown.channelId)
        // The shadow's savedIntent is the Intent wrapped by the notification's PendingIntent,
        // which is what a tap would launch.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals("ru.mirorio.app.RootActivity", opened.component!!.className)
        // The click action reaches the launch intent because receive copies it into the message
        // data as well as the notification.
        assertEquals("FnsSyncError", opened.getStringExtra("clickAction"))
    }

    @Test
    fun chatMessageCountsAsUnreadUnlessTheChatIsOnScreen() {
        val counts = ArrayList<Int>()
        // The listener is handed the running unread total after each counted message, cast to Int
        // here.
        BridatecApp.unreadCountNotifier!!.listener = FunctionHolder { count: Any? -> counts.add(count as Int) }
        val chat = mapOf("bridatec_sdk/conversation_id" to "7")

        receive("BridatecMessage", "Поддержка", "Здравствуйте!", chat)
        receive("BridatecMessage", "Поддержка", "Чем помочь?", chat)
        // Each chat message while offline adds one to the total and posts its own notification,
        // giving counts 1 then 2 and two notifications.
        assertEquals(listOf(1, 2), counts)
        assertEquals(2, notifications().size)
        // The conversation id from the message data is carried onto the launch intent as an extra
        // under the same key.
        assertEquals("7", shadowOf(notifications().first().contentIntent).savedIntent
            .getStringExtra("bridatec_sdk/conversation_id"))

        // The chat screen (BridatecActivity) marks itself online while it is resumed.
        app.getSharedPreferences("push_prefs", Context.MODE_PRIVATE).edit { putBoolean("online_status", true) }
        // With online_status true, this third message changes nothing: counts stay at 1 and 2 and
        // no third notification appears.
        receive("BridatecMessage", "Поддержка", "Вы здесь?", chat)
        assertEquals(listOf(1, 2), counts)
        assertEquals(2, notifications().size)
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInAccount() {
        delegate.handleFirebaseToken("fcm-new", PushTokenType.FIREBASE)

        // Registration completes off the test thread, so the test polls the server every 20 ms for
        // up to 5 seconds before asserting.
        val deadline = System.currentTimeMillis() + 5_000
        while (backend.pushTokens(phone).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The expected set holds only the new token, so no other token may be recorded for this
        // phone.
        assertEquals(setOf("fcm-new"), backend.pushTokens(phone))
    }
}
