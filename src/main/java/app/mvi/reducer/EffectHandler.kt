/*
 * Maps each view event to a ConstraintContentLambda, Splash to Detail and Onboarding to Browse,
 * ignoring the action and the state.
 */
package app.mvi.reducer

import kotlin.Function3 as MaterializerFunction

class EffectHandler : MaterializerFunction<RalreZaConfiguration, ViewEvent, ScreenBase, ConstraintContentLambda> {
    override fun invoke(action: RalreZaConfiguration, effect: ViewEvent, state: ScreenBase): ConstraintContentLambda =
        when (effect) {
            is Splash -> Detail.instance
            is Onboarding -> Browse.instance
        }
}
