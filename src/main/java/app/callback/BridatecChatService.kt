/*
 * Connects the app to a chat screen that is backed by the global BridatecApp instance and its
 * unread-count notifier. getSession loads credentials from the repository, stores them as the
 * app's chat contact and sets loggedIn, which isActive reports; start resets both. setName and
 * stop open BridatecActivity, and setName first configures the chat for a conversation. Every
 * method that touches BridatecApp throws "Not initialized" when the global it needs is null, so
 * the app object must be set up before any call.
 */
package app.callback

import android.content.Intent
import app.bridatec.BridatecRepository
import app.tortario.UserCredentials
import app.chat.BridatecApp
import app.model3.Contact
import app.chat.ChatStart as ChatUtils
import ea.g_2
import ha.h_2
import la.e0_2
import la.p0_2
import la.t_2
import ru.selnotix.library.presentation.BridatecActivity
import z9.a_2
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class BridatecChatService(
    private val intercomService: BridatecRepository
) : ScreenController {
    override fun isActive(): Boolean = loggedIn
    override fun release(){
        (BridatecApp.unreadCountNotifier ?: throw Exception("Not initialized")).listener = null
    }

    /**
     * Set to true only by a successful getSession. Cleared by start and by a failed session, so it
     * reflects the latest outcome.
     */
    var loggedIn = false

    override fun start(){
        (BridatecApp.instance ?: throw Exception("Not initialized")).contact = Contact()
        loggedIn = false
    }

    override fun setName(conversationId: String) {
        val app = BridatecApp.instance ?: throw Exception("Not initialized")
        // Ids that are not numeric become null through toLongOrNull: "42" gives 42, but "abc"
        // gives null.
        ChatUtils.configureChatStart(app, conversationId = conversationId.toLongOrNull())
        val context = (BridatecApp.instance ?: throw Exception("Not initialized")).context.applicationContext
        Intent(context, BridatecActivity::class.java).apply {
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            context.startActivity(it)
        }
    }

    override fun setListener(onNewMessage: (Int) -> Unit) {
        (BridatecApp.unreadCountNotifier ?: throw Exception("Not initialized")).listener = FunctionHolder(onNewMessage)
    }

    override fun stop(){
        val context = (BridatecApp.instance ?: throw Exception("Not initialized")).context.applicationContext
        Intent(context, BridatecActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            context.startActivity(it)
        }
    }

    // Loads the user hash, registers the chat contact, clears the login flag on failure
    // and completes on the main thread
    override fun getSession(userId: String): a_2 {
        val userHash = intercomService.userHashes
        val registered = t_2(
            userHash.subscribeOn(Schedulers.io()),
            { credentials: UserCredentials ->
                (BridatecApp.instance ?: throw Exception("Not initialized")).contact =
                    Contact(contactIdentifier = userId, contactIdentifierHash = credentials.userHash, sourceId = credentials.secondaryHash)
                loggedIn = true
            },
            g_2.d,
            g_2.c
        )
        val failureHandled = p0_2(
            registered,
            { error: Throwable ->
                loggedIn = false
                // Rethrown so the failure still reaches the subscriber after the flag has been
                // reset.
                throw error
            },
            1
        )
        return h_2(e0_2(failureHandled, ResultMapper), AndroidSchedulers.mainThread(), 0)
    }

    companion object {
        /**
         * The string is returned unchanged when its first character is already upper case, so
         * "Abc" stays "Abc" while "abc" becomes "Abc".
         */
        fun String.capitalize(): String {
            if (isEmpty()) return ""
            val ch = this[0]
            if (Character.isUpperCase(ch)) return this
            return Character.toUpperCase(ch).toString() + substring(1)
        }
    }
}
