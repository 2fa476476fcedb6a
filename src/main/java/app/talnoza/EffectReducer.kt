/*
 * Sets the loading result of ScreenState from effects. A disposable starts Loading, an error
 * becomes LoadingFailed, and ShowLoadingScreen records LoadingSuccess(Unit). The four other
 * handled effects return the state unchanged, and anything else throws IllegalArgumentException.
 */
package app.talnoza

import loading.state.Loading
import app.talnoza.InstanceE as IdleEffect
import app.talnoza.InstanceG as ShowLoadingScreen
import app.talnoza.InstanceB as RouteBackEffect
import app.talnoza.InstanceF as RunTalnoZaEffect
import app.talnoza.InstanceA as UpdateVisibilityState
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

class EffectReducer : (ScreenState, EffectBase) -> ScreenState {
    override fun invoke(state: ScreenState, effect: EffectBase): ScreenState =
        when (effect) {
            is DisposableEffect -> ScreenState(
                Loading(effect.disposable)
            )
            is ErrorEffect -> ScreenState(
                LoadingFailed(effect.cause)
            )
            is ShowLoadingScreen -> ScreenState(
                LoadingSuccess(Unit)
            )
            is IdleEffect -> state
            is RunTalnoZaEffect -> state
            is RouteBackEffect -> state
            is UpdateVisibilityState -> state
            else -> throw IllegalArgumentException("Unexpected effect: $effect")
        }
}
