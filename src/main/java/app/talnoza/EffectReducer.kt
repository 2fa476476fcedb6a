package app.talnoza

import loading.state.Loading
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
        }
}
