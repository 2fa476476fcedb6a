package app.signing

import app.news.NewsConsumer
import app.signing2.DocumentInfoLoadingAction
import app.signing2.DocumentLoadingOnAction
import app.signing2.ErrorAction
import app.signing2.FileSelectedAction
import app.signing2.LoadFailedAction
import app.signing2.LoadingLayoutConfiguration
import app.signing2.SigningBlockedAction
import app.signing2.SigningCodeReceivedAction
import app.signing2.UnknownErrorAction

/**
 * Hands the signing confirmation feature's news on to the signing root ([output]) as the
 * [SigningResult]s it routes by: the SMS code sent starts the code's input for [strategy], a
 * blocked signing goes there with its timeout, a downloaded document opens, and errors end the
 * confirmation. The news that a request or the card is loading ends here. A PEP release's code
 * confirms the document-flow connection it opens ([EdoConnection] of its document).
 */
internal class SigningNewsForwarder(
    strategy: ParcelableLabel,
    private val output: NewsConsumer,
) : NewsConsumer {

    private val strategy = if (strategy is PepRelease) EdoConnection(strategy.label) else strategy

    override fun accept(news: Any) {
        val result = when (news) {
            is SigningCodeReceivedAction ->
                DocumentSigningStarted(strategy, news.documentSigningCodeModel, news.documentInfo)
            is SigningBlockedAction -> SigningFailed(strategy, news.documentInfo, news.cause, news.timeout)
            is FileSelectedAction -> FileUriResult(news.fileUri)
            is LoadFailedAction -> Failure(news.cause)
            is ErrorAction -> ErrorResult(news.cause)
            is UnknownErrorAction -> ErrorResult(news.cause)
            // The signing root routes no progress news of its children: these end here.
            is DocumentLoadingOnAction, is DocumentInfoLoadingAction, is LoadingLayoutConfiguration -> null
            else -> null
        }
        if (result != null) output.accept(result)
    }
}
