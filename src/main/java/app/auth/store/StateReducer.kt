/*
 * Reduces an effect onto UserState: the four effects that carry a profile replace the state with a
 * fresh UserState holding that profile's id, and every other effect returns the current state
 * object unchanged.
 */
package app.auth.store

class StateReducer : (UserState, Effect) -> UserState {
    override fun invoke(state: UserState, effect: Effect): UserState = when(effect) {
        is ShowSecuritySteps -> UserState(effect.profile.id)
        is ShowRegistration -> UserState(effect.profile.id)
        is ProfileIncomplete -> UserState(effect.profile.id)
        is ProfileLoaded -> UserState(effect.profile.id)

        is LogoutRequested,
        is ErrorEffect2,
        is SecurityStepsFailed,
        is ConfirmationSent,
        is ProfileUpdated,
        is ReloadProfile,
        is ClearState,
        is PromoCodeEffect,
        is FailureEffect,
        is ConfirmSmsCode,
        is NameChanged,
        is ErrorEffect,
        is NoOpEffect -> state
    }
}
