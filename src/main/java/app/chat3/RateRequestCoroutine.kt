/*
 * Sends a rating request on the IO dispatcher for the current contact's sourceId.
 */
package app.chat3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mvi.IntentSyntax as ChatStore

class RateRequestCoroutine(private val viewModel: ChatViewModel) : suspend (ChatStore) -> Unit {
    /**
     * Nothing runs when contact or sourceId is null.
     */
    override suspend operator fun invoke(dispatch: ChatStore) {
        (dispatch.state as ChatState).contact?.sourceId?.let { sid ->
            withContext(Dispatchers.IO, RateRequest(viewModel, sid))
        }
    }
}
