package lantanor

import codeword.ErrorOutcome
import codeword.SuccessResult
import codewordnews.CodewordSaved
import errors.reportErrorToNode
import io.reactivex.functions.Consumer

/**
 * The codeword step's news for its parent ([LantaNorNode.lantaNorNewsConsumer]): once the user has
 * seen the saved codeword the parent is told [SuccessResult] (which the first commit also names
 * CodewordSavedOutput); a codeword the server refused shows as the screen's error and the user
 * stays on the step.
 */
class CodewordOutputs(private val node: LantaNorNode) : Consumer<Any?> {

    override fun accept(news: Any?) {
        when (news) {
            CodewordSaved -> node.lantaNorNewsConsumer.accept(SuccessResult.INSTANCE)
            is ErrorOutcome -> reportErrorToNode(news.throwable, node.node.get())
        }
    }
}
