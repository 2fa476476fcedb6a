/*
 * Folds each effect into the state. Only FocusEvent and RegistrationStatusEffect change anything,
 * each by copying the profile with one field replaced; for example, FocusEvent(true) sets
 * shouldReviewPermissions to true. The other listed effects return the same state, and unlisted
 * effects throw IllegalArgumentException.
 */
package app.event

class StateReducer () : (State, Effect) -> State {

    override fun invoke(state: State, effect: Effect) = when (effect) {
        is FocusEvent -> state.copy(state.profile.copy(shouldReviewPermissions = effect.focused))
        is PerformAction -> state
        is TapEvent -> state
        is EmptyEvent -> state
        is ScrollEvent -> state
        is RegistrationStatusEffect -> state.copy(state.profile.copy(registrationStatus = effect.registrationStatus))
        is ErrorEffect -> state
        is FailureEffect -> state
        is VisibilityEvent -> state
        is IndexEvent -> state
        else -> throw IllegalArgumentException("Unexpected effect: $effect")
    }

}
