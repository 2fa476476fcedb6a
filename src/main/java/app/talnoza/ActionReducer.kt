package app.talnoza

import com.bumptech.glide.b
import app.talnoza.InstanceX as ActivityOnPause
import app.state2.Idle as FragmentOnCreate
import app.talnoza.InstanceW as LoadingSuccessAction
import app.talnoza.InstanceY as ActivityOnResume
import app.talnoza.InstanceT as VisibilityEnabledUpdated
import app.talnoza.InstanceE.INSTANCE as IdleEffect
import app.talnoza.InstanceG.INSTANCE as ShowLoadingScreen
import app.talnoza.InstanceB.INSTANCE as RouteBackEffect
import app.talnoza.InstanceF.INSTANCE as RunTalnoZaEffect
import app.talnoza.InstanceA.INSTANCE as UpdateVisibilityState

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
            else -> throw IllegalArgumentException("Unexpected action: $action")
        }
}
