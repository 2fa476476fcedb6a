package app.talnoza

import com.bumptech.glide.b

class ActionReducer : (ScreenState, VisibilityAction) -> z9.k_2<out EffectBase> {

    /**
     * FragmentOnCreate yields ShowLoadingScreen, which EffectReducer records as LoadingSuccess;
     * only DisposeAction leads to a Loading state.
     */
    override fun invoke(state: ScreenState, action: VisibilityAction): z9.k_2<out EffectBase> =
        when (action) {
            is ActivityOnPause -> b.y(IdleEffect)
            is DisposeAction -> b.y(DisposableEffect(action.disposable))
            is ErrorAction -> b.y(ErrorEffect(action.cause))
            is FragmentOnCreate -> b.y(ShowLoadingScreen)
            is LoadingSuccessAction -> b.y(RouteBackEffect)
            is ActivityOnResume -> b.y(RunTalnoZaEffect)
            is VisibilityEnabledUpdated -> b.y(UpdateVisibilityState)
        }
}
