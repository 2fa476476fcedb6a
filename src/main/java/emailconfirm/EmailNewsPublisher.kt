package emailconfirm

import ru.mirorio.sso.exceptions.EmailAlreadyUsedByAnotherUserException
import ru.mirorio.sso.exceptions.EmailValidationException

/**
 * The e-mail step's news: the e-mail saved ([EmailSavedNews]), the step skipped for a user without
 * an e-mail ([EmailSkippedNews]) and a failed send that the e-mail field does not show itself
 * ([ErrorNews]; a refused address and one of another user show under the field).
 */
class EmailNewsPublisher : (Wish, EmailEvent, EmailConfirmState) -> ErrorBase? {

    override fun invoke(wish: Wish, effect: EmailEvent, state: EmailConfirmState): ErrorBase? = when (effect) {
        LoginSuccessEffect -> EmailSavedNews
        LoginCleared -> EmailSkippedNews
        is ErrorOccurred -> when (effect.cause) {
            is EmailValidationException, is EmailAlreadyUsedByAnotherUserException -> null
            else -> ErrorNews(effect.cause)
        }
        else -> null
    }
}
