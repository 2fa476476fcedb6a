/*
 * Reducer that returns the state unchanged for both Splash and Onboarding events.
 */
package app.mvi.reducer

class StateReducer : (ScreenBase, ViewEvent) -> ScreenBase {
    override fun invoke(state: ScreenBase, effect: ViewEvent) =
        when (effect) {
            is Splash,
            is Onboarding -> state
        }
}
