/*
 * Collects the interactor's updates flow, transformed with a Payload of the session and view
 * model. Upstream work runs on Main, and collected values are discarded. The call suspends until
 * the flow completes.
 */
package app.chat3

import app.chat.util.transformFlow
import app.mvi.IntentSyntax
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class SessionCollector(
    private val viewModel: ChatViewModel,
) {
    suspend fun run(session: IntentSyntax) {
        viewModel.messageInteractor.updates
            .transformFlow(Payload(null, session, viewModel))
            .flowOn(Dispatchers.Main)
            .collect()
    }
}
