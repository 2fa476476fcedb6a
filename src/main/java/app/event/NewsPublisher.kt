/*
 * Converts each effect into an Update, or null when nothing should be published, and ignores the
 * action and state arguments. FocusEvent is the only effect that publishes nothing. An effect
 * without a branch throws IllegalArgumentException, so any new Effect type must be added both here
 * and in StateReducer.
 */
package app.event

import kotlin.Function3 as MaterializerFunction

class NewsPublisher : MaterializerFunction<Action, Effect, State, Update?> {

    override fun invoke(action: Action, effect: Effect, state: State) = when (effect) {
        is PerformAction -> ActionUpdate(effect.action)
        is TapEvent -> LayoutEvent.INSTANCE
        is EmptyEvent -> ToggleEvent(true)
        is ScrollEvent -> RefreshEvent.INSTANCE
        is ErrorEffect -> FailureUpdate(effect.cause)
        is RegistrationStatusEffect -> RegistrationStatusUpdate(effect.registrationStatus)
        is FailureEffect -> ErrorUpdate(effect.cause)
        is VisibilityEvent -> LockEvent(effect.visible)
        is IndexEvent -> PositionEvent(effect.index)
        is FocusEvent -> null
        else -> throw IllegalArgumentException("Unexpected effect: $effect")
    }

}
