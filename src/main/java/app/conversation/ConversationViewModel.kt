/*
 * Holds the Orbit state for the conversation list and turns UI wishes and load results into
 * conversation selections. loadConversations fetches a contact's conversations and, depending on
 * the initial conversationId and its flag, opens a specific conversation, the first one, or a new
 * one (id -1, empty uuid). Every selection goes through openConversation, which queues a
 * SelectConversationJob intent on the container.
 */
package app.conversation

import app.chat.PendingMessage
import app.chat.ContactViewObject as ViewEmployee
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.viewmodel.container
import app.logging.ContextUtils
import conversation.ConversationInteractor
import contact.ContactInteractor
import app.collect.update
import chat.util.BaseWish
import network.result.Failure
import network.result.LoadEmpty
import network.result.LoadSuccess
import network.result.ServerResponseResult
import app.tags.Tagged

class ConversationViewModel(
    internal val isTwoPane: Boolean,
    navController: NavHostController,
    private val conversationInteractor: ConversationInteractor,
    internal val contactInteractor: ContactInteractor,
    conversationId: Long?,
) : ViewModel(), ContainerHost<ConversationState, Any>, Tagged {
    internal val navController: NavController = navController
    val conversationId = conversationId
    /**
     * The state starts with an empty list and with both the loading flag and the error flag off.
     * AllPermissionsConfiguration runs when the container is created.
     */
    override val container = container<ConversationState, Any>(
        ConversationState(
            conversations = emptyList(),
            showPullToRequestLoading = false,
            loadErrorHappened = false
        ),
        onCreate = AllPermissionsConfiguration(this)
    )
    override fun getTag() = "Bridatec.ConversationViewModel"

    /**
     * DecorationColorProvider is matched by equality and opens a new conversation with id -1 and
     * an empty uuid. A SelectConversationWish opens the conversation it carries. Any other wish is
     * ignored.
     */
    fun handleWish(wish: BaseWish) {
        when {
            wish == DecorationColorProvider -> openConversation(-1, "")
            wish is SelectConversationWish -> {
                openConversation(
                    wish.conversation.id,
                    wish.conversation.uuid
                )
            }
        }
    }

    private fun openConversation(conversationId : Long, conversationUuid: String) {
        intent(transformer = SelectConversationJob(this, conversationId, conversationUuid))
    }

    suspend fun loadConversations(contact: ViewEmployee, showCreateWebChatAndRedirectIfNoConversations: Boolean) {
        // A contact without a sourceId is queried with an empty string.
        val sourceId : String = contact.sourceId ?: ""
        val result = conversationInteractor.getAllForPackage(sourceId)
        // A failure or a server error response is logged and emits ConversationsLoadError as an
        // effect. An empty result changes nothing.
        when(result){
            is Failure -> {
                ContextUtils.logError(this, "Ошибка при запросе списка чатов")
                BaseWish.launchEffectIn(this, ConversationsLoadError)
            }
            is ServerResponseResult -> {
                ContextUtils.logError(this, "Ошибка при запросе списка чатов\n\n${result.code}:${result.response.message()}")
                BaseWish.launchEffectIn(this, ConversationsLoadError)
            }
            is LoadEmpty -> {
            }
            is LoadSuccess<*> -> {
                @Suppress("UNCHECKED_CAST")
                val conversations = result.value as List<PendingMessage>
                // When an initial conversationId is set, only the matching conversation is opened.
                // If nothing matches, nothing happens, and this branch leaves the state list
                // untouched.
                if (conversationId != null) {
                    val conv = conversations.find { it.id == conversationId }
                    conv?.apply {
                        openConversation(
                            this.id,
                            this.uuid
                        )
                    }
                }
                else if(showCreateWebChatAndRedirectIfNoConversations){
                    // Only this branch stores the loaded list in state. It opens a new
                    // conversation only when the list is empty.
                    update { state.copy(conversations = conversations) }
                    if(conversations.isEmpty()){
                        openConversation(-1, "")
                    }
                }
                else {
                    // Here the user goes straight into a conversation: the first one returned, or
                    // a new one with id -1 when the list is empty.
                    if(conversations.isEmpty()){
                        openConversation(-1, "")
                    }
                    else {
                        val conv = conversations.first()
                        openConversation(
                            conv.id,
                            conv.uuid
                        )
                    }
                }
            }
        }
    }
}
