/*
 * Turns an effect into an optional follow-up action: PromoCodeEffect becomes ApplyPromoCodeAction
 * with its id, FailureEffect becomes LoadFailed, NoOpEffect becomes NoOpAction, and every other
 * listed effect yields null. The incoming action and the state are not read.
 */
package app.auth.store

import kotlin.Function3 as MaterializerFunction

class EffectToActionMapper : MaterializerFunction<Action, Effect, UserState, Action?> {
    override fun invoke(action: Action, effect: Effect, state: UserState) : Action? = when(effect) {
        is PromoCodeEffect -> ApplyPromoCodeAction(effect.promoCodeId)
        is FailureEffect -> LoadFailed()
        is NoOpEffect -> NoOpAction

        is ConfirmSmsCode,
        is ClearState,
        is ProfileLoaded,
        is ProfileIncomplete,
        is ReloadProfile,
        is ProfileUpdated,
        is ErrorEffect2,
        is ConfirmationSent,
        is LogoutRequested,
        is ShowSecuritySteps,
        is ShowRegistration,
        is SecurityStepsFailed,
        is NameChanged,
        is ErrorEffect -> null
    }
}
