/*
 * Translates effects into outward commands: typed text, sent code, pending confirmation, phone
 * error, dismissal and failure. ErrorEffect yields null because EffectToActionMapper first turns
 * it into an action, and that action's later effect produces the command.
 */
package app.registration

import kotlin.Function3 as MaterializerFunction

class EffectToResultMapper : MaterializerFunction<PhoneEffect, RegistrationEffect, State, RegistrationCommand?> {
    override operator fun invoke(
        action: PhoneEffect,
        effect: RegistrationEffect,
        state: State
    ) = when (effect) {
        is PhoneTextEffect -> {
            PhoneChangedResult
        }

        is OtpSentEffect -> {
            OtpSentResult
        }

        is ConfirmRequestedEffect -> {
            // Named arguments keep the fields straight here, because ConfirmRequestedEffect puts
            // token before phone while this result puts phone before token.
            ConfirmPendingResult(
                timeoutMillis = effect.timeoutMillis,
                phone = effect.phone,
                confirmToken = effect.confirmToken
            )
        }

        is InvalidPhoneEffect -> {
            PhoneErrorResult
        }

        is DismissedEffect -> {
            NoOpResult
        }

        is ConfirmFailedEffect -> {
            FailedResult(effect.cause)
        }

        is ErrorEffect -> null
    }
}
