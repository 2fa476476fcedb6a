package app.messaging

import android.app.Application
import app.chat.BridatecApp
import app.markdown.MarkdownPlugin
import app.providers.ServiceInitializer
import app.tags.Tagged
import pushtoken.PushTokenRepository
import wiring.NotificationSender

internal class MessageServiceDelegate(

    private val application: Application,

    private val repository: PushTokenRepository,

    private val notificationMessageSender: NotificationSender,

) : Tagged {

    /**
     * Throws during construction unless BridatecApp.user is already set, so BridatecApp.init must
     * run first.
     */
    private val bridatecClient = BridatecApp.user ?: throw Exception("Not initialized")

    /**
     * Not created until first read.
     */
    private val lazyService = lazy(ServiceInitializer(this, 29))

    override fun getTag(): String = "MessageServiceDelegate"

    /**
     * Built during construction, unlike lazyService.
     */
    private val httpClient: q9.d_2 = createHttpClient()

    private fun createHttpClient(): q9.d_2 {
        return q9.b(application)
            .b(r9.b())
            .b(r9.b())
            .b(MarkdownPlugin(1))
            .a()
    }
}
