package app.chat3

import app.logging.logError
import kotlinx.coroutines.CoroutineScope
import network.result.Failure

/**
 * The server is told the chat's contact [sourceId] has seen the conversation (while the chat has
 * one); once it has, the app's unread count (the dashboard's chat badge) is 0.
 */
class RateRequest(
    private val viewModel: ChatViewModel,
    private val sourceId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.conversationId == -1L) return
        val result = viewModel.messageInteractor.updateLastSeen(viewModel.inboxIdentifier, sourceId, viewModel.conversationId)
        if (result is Failure) viewModel.logError(result.exception, "Ошибка при отметке прочтения")
        else viewModel.preferences?.updateUnreadCount(0)
    }
}
