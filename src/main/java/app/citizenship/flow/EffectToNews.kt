package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.flow.DecorationUpdateScope as News
import app.citizenship.flow.EventBase as Wish

internal class EffectToNews :
    (Wish, Effect, CitizenshipState) -> News? {

    /**
     * A when expression must be exhaustive; a null result publishes no news for that effect.
     */
    override fun invoke(action: Wish, effect: Effect, state: CitizenshipState): News? = when (effect) {
        is LoadFailed -> ErrorState(effect.cause)
        is CitizenshipsLoaded -> FocusEvent
        is SavingStarted -> ShowSaving
        is SaveFailed -> ShowError(effect.cause)
        is CitizenshipSaved -> ShowCitizenship(effect.citizenship)
        is Click -> ClickEvent
        is SubscriptionEffect,
        is CitizenshipSelected -> null
    }
}
