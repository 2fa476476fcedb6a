/*
 * Applies a ResultReducer for the result through b.K. After that call returns, it reads the
 * message count from ChatState and hands ScrollToPositionEffect(count) to b.J.
 */
package app.chat3

import app.mvi.IntentSyntax
import app.network.ApiResult
import app.shared.ResultReducer

class ResultHandlerJob(
    private val result: ApiResult,
    private val viewModel: ChatViewModel,
) {
    suspend fun run(syntax: IntentSyntax) {
        com.bumptech.glide.b.K(syntax, ResultReducer(21, result, viewModel))
        val count = (syntax.state as ChatState).getCountMessages()
        com.bumptech.glide.b.J(syntax, ScrollToPositionEffect(count))
    }
}
