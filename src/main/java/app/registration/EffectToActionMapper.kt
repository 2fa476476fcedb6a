/*
 * Turns a failed request's cause back into a follow-up action. An invalid phone becomes
 * InvalidPhoneAction, a blocked user becomes BlockedUserAction, and any other throwable becomes
 * FailureAction. Every non-error effect yields null, which means no follow-up action.
 */
package app.registration

import kotlin.Function3 as MaterializerFunction
import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.exception.InvalidPhoneException

class EffectToActionMapper : MaterializerFunction<PhoneEffect, RegistrationEffect, State, PhoneEffect?> {
    override operator fun invoke(
        action: PhoneEffect,
        effect: RegistrationEffect,
        state: State
    ) = when (effect) {
        is ErrorEffect -> when (effect.cause) {
            is InvalidPhoneException -> {
                InvalidPhoneAction(effect.cause)
            }

            is BlockedUserException -> {
                BlockedUserAction
            }

            else -> {
                // For example, a network error's ErrorEffect becomes FailureAction, and
                // ActionHandler then turns that into ConfirmFailedEffect.
                FailureAction(effect.cause)
            }
        }

        is InvalidPhoneEffect,
        is DismissedEffect,
        is PhoneTextEffect,
        is OtpSentEffect,
        is ConfirmRequestedEffect,
        is ConfirmFailedEffect -> null
    }
}
