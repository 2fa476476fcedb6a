package app.password

import app.callbacks.CurrentPasswordEffect
import app.callbacks.ErrorEffect
import app.callbacks.QuitState
import app.news.NewsConsumer
import errors.NodeErrors

/**
 * Tells the password change what the current-password check found: "forgot password"
 * ([QuitState]) leads to the codeword ([PasswordChangeEventDone]), an accepted password to the new
 * one ([PasswordChangeEventWithPassword]); a failure that is not a wrong password is shown on
 * [interactor]'s screen.
 */
class PasswordCheckNewsConsumer(
    private val interactor: PasswordInteractor,
    private val output: NewsConsumer,
) : NewsConsumer {

    override fun accept(news: Any) {
        when (news) {
            is QuitState -> output.accept(PasswordChangeEventDone)
            is CurrentPasswordEffect -> output.accept(PasswordChangeEventWithPassword(news.currentPassword))
            is ErrorEffect -> NodeErrors.reportErrorToNode(news.throwable, interactor.screenNode())
        }
    }
}
