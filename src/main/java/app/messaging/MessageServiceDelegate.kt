package app.messaging

import android.app.Application
import app.chat.BridatecApp
import app.markdown.MarkdownPlugin
import app.providers.ServiceInitializer
import app.logging.logDebug
import app.tags.Tagged
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CorePlugin
import io.reactivex.schedulers.Schedulers
import m6.BaseCallback
import push.PushMessage
import push.PushNotification
import push.PushTokenType
import pushtoken.PushTokenRepository
import wiring.NotificationSender

internal class MessageServiceDelegate(

    internal val application: Application,

    private val repository: PushTokenRepository,

    private val notificationMessageSender: NotificationSender,

    private val actionsHolder: ActionsHolder = ActionsHolder(),

) : Tagged {

    /**
     * Throws during construction unless BridatecApp.instance is already set, so BridatecApp.init must
     * run first.
     */
    private val bridatecClient = BridatecApp.instance ?: throw Exception("Not initialized")

    /**
     * Not created until first read.
     */
    private val lazyService = lazy(ServiceInitializer(this, 29))

    override fun getTag(): String = "MessageServiceDelegate"

    /**
     * Built during construction, unlike lazyService.
     */
    private val httpClient: Markwon = createHttpClient()

    private fun createHttpClient(): Markwon {
        return Markwon.builderNoCore(application)
            .usePlugin(CorePlugin.create())
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .usePlugin(MarkdownPlugin(1))
            .build()
    }

    /**
     * Shows a received push as a notification, its body's markdown rendered. A support chat message
     * also counts as unread, unless the chat is on screen: then it shows no notification, since the
     * chat shows the message itself. A push with neither title nor text shows nothing. Every push
     * goes on to the app's in-app stream ([ActionsHolder]) first.
     */
    fun handleFirebaseMessage(message: PushMessage, notification: PushNotification?) {
        actionsHolder.accept(message)
        val data = message.data
        if (message.clickAction == CHAT_MESSAGE_ACTION) {
            if (lazyService.value.getBoolean("online_status", false)) {
                logDebug("Сообщение чата: чат открыт, уведомление не показано")
                return
            }
            BridatecApp.unreadCountNotifier?.let { it.updateUnreadCount(it.unreadCount + 1) }
        }
        val title = notification?.title ?: data["title"]
        val body = notification?.body ?: data["body"]
        if (title.isNullOrBlank() && body.isNullOrBlank()) {
            logDebug("Пуш без текста: уведомление не показано")
            return
        }
        val id = notificationMessageSender.send(
            title,
            body?.let { httpClient.toMarkdown(it) },
            notification?.channelId,
            data,
        )
        logDebug(if (id != null) "Показано уведомление $id" else "Уведомления отключены")
    }

    /**
     * Registers a new device token with the push service for the signed-in account (login registers
     * the token it reads then; this sends the ones Firebase hands out later); an empty token is not
     * sent. Success and failure are only logged.
     */
    fun handleFirebaseToken(refreshedToken: String, tokenType: PushTokenType) {
        logDebug("Новый токен $tokenType")
        if (refreshedToken.isEmpty()) return
        BaseCallback.registerToken(repository, refreshedToken, "Android")
            .subscribeOn(Schedulers.io())
            .subscribe(
                { ShowTokenSentRunnable(this, 0).run() },
                { error -> TokenDeleteResultHandler(this, 2).invoke(error) },
            )
    }

    private companion object {
        /** The click action of a support chat message's push (BridatecActionHandler opens the chat). */
        const val CHAT_MESSAGE_ACTION = "BridatecMessage"
    }
}
