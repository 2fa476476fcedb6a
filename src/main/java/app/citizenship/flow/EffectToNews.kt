/*
 * Decides which effects reach the screen as one-off news. Load and save failures carry their
 * cause, and a finished load, a started save, a completed save and a click each map to a news
 * object. Subscription, selection and unknown effects return null, so no news is published for
 * them.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.flow.DecorationUpdateScope as News
import app.citizenship.flow.EventBase as Wish
import app.citizenship.flow.KeyEvent2 as SavingStarted
import app.citizenship.flow.BlurEvent as ShowSaving
import app.citizenship.flow.ClickEvent as Click

internal class EffectToNews :
    (Wish, Effect, CitizenshipState) -> News? {

    override fun invoke(action: Wish, effect: Effect, state: CitizenshipState): News? = when (effect) {
        is LoadFailed -> ErrorState(effect.cause)
        is CitizenshipsLoaded -> FocusEvent.instance
        is SavingStarted -> ShowSaving.instance
        is SaveFailed -> ShowError(effect.cause)
        is CitizenshipSaved -> ShowCitizenship(effect.citizenship)
        is Click -> ResizeEvent.instance
        is SubscriptionEffect,
        is CitizenshipSelected -> null
        else -> null
    }
}
