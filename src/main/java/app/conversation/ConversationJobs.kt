package app.conversation

import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * The conversation list's first intent: loads the chat contact and then its conversations.
 */
internal class AllPermissionsConfiguration(
    private val viewModel: ConversationViewModel,
) : suspend (SimpleSyntax<ConversationState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<ConversationState, Any>) {
        viewModel.loadConversationsCoroutine()
    }
}

/**
 * Navigates [viewModel]'s screen to the chat of the conversation [conversationId] ([conversationUuid]).
 */
internal class RalreZaConfiguration(
    private val viewModel: ConversationViewModel,
    private val conversationId: Long,
    private val conversationUuid: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openConversationCoroutine(conversationId, conversationUuid)
    }
}
