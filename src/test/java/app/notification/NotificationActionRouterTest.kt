/*
 * A real MessageServiceDelegate posts the notification, and Robolectric's shadow
 * NotificationManager hands it back. The extras of its pending intent are then passed to
 * NotificationActionRouter, which asks its one BridatecActionHandler for the route. Both tests
 * share that router.
 */
package app.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.chat.BridatecApp
import app.messaging.MessageServiceDelegate
import app.notification.handlers.BridatecActionHandler
import app.notification.handlers.NotificationActionRouter
import app.root.OpenChat
import authstore.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.PushMessage
import push.PushNotification
import pushtoken.PushServiceApi
import pushtoken.PushTokenRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import wiring.NotificationSender

/**
 * A tapped push notification opens the app with the push's data, and the click action
 * handlers turn it into the route to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationActionRouterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val router = NotificationActionRouter(NotificationSender(app), listOf(BridatecActionHandler()))

    @Test
    fun tappedChatPushOpensTheChatAtItsConversation() {
        // The chat SDK is initialised before the delegate handles the push.
        BridatecApp.init(app, "sol-support", "http://localhost/")
        // This API is needed only to build PushTokenRepository; the test asserts no request
        // through it.
        val api = Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PushServiceApi::class.java)
        val delegate = MessageServiceDelegate(
            app,
            PushTokenRepository(AuthTokenStore(app.getSharedPreferences("auth", Context.MODE_PRIVATE)), api),
            NotificationSender(app),
        )
        // The data carries the click action and the conversation id that the handler later reads
        // back out of the intent.
        delegate.handleFirebaseMessage(
            PushMessage(mapOf("clickAction" to "BridatecMessage", "bridatec_sdk/conversation_id" to "42")),
            PushNotification("BridatecMessage", "Поддержка", "Ответ на ваш вопрос", null),
        )

        // single fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val extras = shadowOf(shown.contentIntent).savedIntent.extras!!
        // Only string extras are kept; mapNotNull drops any extra whose value is not a string.
        val data = extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        // The click action read back from the extras selects the handler; the !! fails the test if
        // no route is made.
        val route = router.create(data.getValue("clickAction"), data)!!
        assertEquals("42", (route.source as OpenChat).conversationId)
    }

    @Test
    fun unknownActionOpensNothingAndChatLinkOpensTheConversationList() {
        assertNull(router.create("SomethingNew", mapOf("clickAction" to "SomethingNew")))
        // A chat link with an id resolves to nothing, while a bare chat link opens the chat with
        // an empty conversation id.
        assertNull(router.resolve("exampleapp://chat/7"))
        assertEquals("", (router.resolve("exampleapp://chat")!!.source as OpenChat).conversationId)
    }
}
