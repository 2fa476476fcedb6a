package app.profile

import app.model2.CodewordAuth
import app.model2.PinAuth
import app.model2.TokenAuth
import app.timeout.CodewordResult
import app.timeout.ErrorResult
import app.timeout.TokenResult
import errors.reportErrorToNode
import io.reactivex.functions.Consumer
import ribs.verification.CodewordForgotten

/**
 * Hands the codeword verification's news on to its parent ([VerificationNode.verificationByCodewordNewsConsumer]):
 * the checked codeword as [CodewordAuth], the token an exchange gave as [TokenAuth], and a forgotten
 * codeword (the screen's "forgot" button) as [PinAuth]; a failure the screen does not show itself
 * is reported on the node's screen.
 */
class VerificationNewsConsumer(private val node: VerificationNode) : Consumer<Any?> {

    override fun accept(news: Any?) {
        when (news) {
            is CodewordResult -> node.verificationByCodewordNewsConsumer.accept(CodewordAuth(news.codeword))
            is TokenResult -> node.verificationByCodewordNewsConsumer.accept(TokenAuth(news.token))
            is CodewordForgotten -> node.verificationByCodewordNewsConsumer.accept(PinAuth)
            is ErrorResult -> reportErrorToNode(news.cause, node.screenNode())
            else -> throw IllegalArgumentException("No codeword verification news $news")
        }
    }
}
