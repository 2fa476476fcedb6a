/*
 * Folds each effect into a new State. Only phone text and invalid-phone effects change anything;
 * every other effect returns the same instance.
 */
package app.registration

class StateReducer : (State, RegistrationEffect) -> State {
    override operator fun invoke(
        state: State,
        effect: RegistrationEffect
    ): State {
        return when (effect) {
            is PhoneTextEffect -> {
                // Only the field text changes, so any earlier error is kept.
                state.copy(phoneFieldValue = effect.text)
            }
            is InvalidPhoneEffect -> {
                state.copy(error = effect.exception)
            }
            is ConfirmFailedEffect,
            is DismissedEffect,
            is ConfirmRequestedEffect,
            is OtpSentEffect,
            is ErrorEffect -> state
        }
    }
}
