/*
 * After each effect, a FailureEffect's cause is sorted into a follow-up action for the actor;
 * every other effect yields null, so nothing follows.
 */
package app.action

import app.action.ParcelableAction as Action
import ru.mirorio.registration.repository.exception.IncorrectSignatureException
import ru.mirorio.sso.exception.CodeExpiredException
import ru.mirorio.sso.exception.InvalidCodeException

internal class ConfirmBySmsPostProcessor : (Action, BaseAction, CodeInputState) -> Action? {

    override fun invoke(action: Action, effect: BaseAction, state: CodeInputState): Action? {
        return if (effect is FailureEffect) {
            // Incorrect signature and invalid code both become InvalidCodeAction, which clears the
            // field; an expired code keeps its exception; any other cause becomes
            // ThrowableFailure.
            when (val cause = effect.cause) {
                is IncorrectSignatureException,
                is InvalidCodeException -> InvalidCodeAction
                is CodeExpiredException -> CodeExpiredFailure(cause)
                else -> ThrowableFailure(cause)
            }
        } else {
            null
        }
    }
}
