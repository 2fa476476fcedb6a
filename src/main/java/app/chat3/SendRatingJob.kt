/*
 * Sends the rating held in ChatState for the pending message and records each stage through b.K
 * with RatingReducers values. NO_RATE is applied when there is no rate, and SENDING is applied
 * before the network call. After the call, one reducer is chosen from the ApiResult, and failures
 * are logged through the view model first.
 */
package app.chat3

import app.chat.Message2
import app.logging.logError as logException
import app.logging.logDebug as logMessage
import app.mvi.IntentSyntax
import app.network.ApiResult

class SendRatingJob(
    private val viewModel: ChatViewModel,
    private val pendingMessage: Message2,
) {
    suspend fun run(syntax: IntentSyntax) {
        // An absent rate ends the job here, so no request is sent.
        if ((syntax.state as ChatState).rating.rate == null) {
            com.bumptech.glide.b.K(syntax, RatingReducers.NO_RATE)
            return
        }
        // The state is read again; it may have changed in the meantime
        val rate = (syntax.state as ChatState).rating.rate ?: return
        com.bumptech.glide.b.K(syntax, RatingReducers.SENDING)
        // The request uses the view model's conversation id and the pending message id, and
        // suspends until an ApiResult arrives.
        val result = viewModel.messageInteractor.sendRate(
            rate,
            viewModel.conversationUuid,
            pendingMessage.id,
        )
        // Success, HttpError and ConnectionError each apply a reducer; Failure is logged and
        // applies the HTTP_ERROR reducer.
        when (result) {
            is ApiResult.Success -> {
                com.bumptech.glide.b.K(syntax, RatingReducers.SENT)
            }

            is ApiResult.Failure -> {
                // The throwable goes to the error log together with a fixed message text.
                viewModel.logException(
                    result.throwable,
                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0435 \u043e\u0446\u0435\u043d\u043a\u0438 \u043a\u043b\u0438\u0435\u043d\u0442\u0430",
                )
                com.bumptech.glide.b.K(syntax, RatingReducers.HTTP_ERROR)
            }

            is ApiResult.HttpError -> {
                // The text joins a fixed message, the HTTP code and the raw response message, and
                // it goes to logDebug, not logError.
                val text = "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0435 \u043e\u0446\u0435\u043d\u043a\u0438 \u043a\u043b\u0438\u0435\u043d\u0442\u0430\n\n" +
                    result.code + ": " + result.response.raw.message
                viewModel.logMessage(text)
                com.bumptech.glide.b.K(syntax, RatingReducers.HTTP_ERROR)
            }

            is ApiResult.ConnectionError -> {
                com.bumptech.glide.b.K(syntax, RatingReducers.CONNECTION_ERROR)
            }
        }
    }
}
