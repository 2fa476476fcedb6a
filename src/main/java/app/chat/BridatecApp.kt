package app.chat

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.compose.UnreadCountNotifier
import app.model3.Contact

/**
 * The app's support chat module (Bridatec): one inbox on one chat server. MobileApp starts it with
 * [init] before anything else of the chat; the chat service, the chat screens and the push side
 * then read it from here.
 */
class BridatecApp private constructor(
    /** The application context; the chat screen is started from it. */
    val context: Context,
    /** The chat server's inbox the app's conversations belong to. */
    val inboxIdentifier: String,
    /** The chat server's base URL. */
    val domain: String,
) {

    /** The chat's own preferences (the unread count among them). */
    val preferences: SharedPreferences = context.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)

    /** The chat's contact: empty (anonymous) until the chat session signs the user in. */
    var contact: Contact = Contact()

    /** The conversation the chat screen opens at its next start; null opens the conversation list. */
    var startConversationId: Long? = null

    companion object {

        /** The running chat module; null until [init]. */
        var instance: BridatecApp? = null
            private set

        /** The unread message count; null until [init]. */
        var unreadCountNotifier: UnreadCountNotifier? = null
            private set

        /** Starts the chat module for one inbox; a second call replaces the first. */
        fun init(app: Application, inboxIdentifier: String, domain: String) {
            val chat = BridatecApp(app.applicationContext, inboxIdentifier, domain)
            unreadCountNotifier = UnreadCountNotifier(chat.preferences)
            instance = chat
        }
    }
}
