/*
 * Loads the current contact on the IO dispatcher, then passes it to loadConversations with the
 * view model's two-pane flag. A Failure is reported and turned into a contact error effect, and
 * nothing is loaded.
 */
package app.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import chat.util.launchEffectIn
import app.chat.ContactViewObject
import network.result.LoadSuccess
import network.result.Failure
import app.chat.BridatecApp as ChatwootApp
import app.logging.ContextUtils

internal suspend fun ConversationViewModel.loadConversationsCoroutine() {
        val interactor = contactInteractor
        // Throws if the app instance is null, so this must run only after that singleton is set
        // up.
        val contact = (ChatwootApp.instance
            ?: throw Exception("Not initialized")).contact
        val res = withContext(Dispatchers.IO) {
            interactor.loadContact(contact)
        }
        if (res is Failure) {
            val ex = res.exception
            ContextUtils.reportFailure(this, ex, "Ошибка при запросе контакта")
            launchEffectIn(ContactErrorEffect)
        }
        ((res as? LoadSuccess<*>)?.value as? ContactViewObject)?.let { c ->
            val asTwoSided = isTwoPane
            loadConversations(c, asTwoSided)
        }
}
