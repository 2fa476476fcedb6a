/*
 * Acts as an Orbit intent transformer for a conversation selection. When invoked, it switches to
 * the main dispatcher and runs RalreZaConfiguration, built from the view model, the id and the
 * string argument.
 */
package app.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class SelectConversationJob(
    private val viewModel: ConversationViewModel,
    private val conversationId: Long,
    private val arg: String,
) : suspend (SimpleSyntax<ConversationState, Any>) -> Unit {
    override suspend fun invoke(container: SimpleSyntax<ConversationState, Any>) {
        withContext(Dispatchers.Main, RalreZaConfiguration(viewModel, conversationId, arg))
    }
}
