/*
 * Maps each lifecycle or result action of the loading screen to a one-item Observable of an
 * effect. DisposeAction and ErrorAction move their disposable or cause into new effect objects.
 * The other handled actions map to shared singleton effects, all of which EffectReducer and
 * EffectToActionMapper accept.
 */
package app.talnoza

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
import io.reactivex.Observable

class ActionReducer : (ScreenState, VisibilityAction) -> z9.k_2<out EffectBase> {

    /**
     * Example: ActivityOnPause yields IdleEffect. EffectReducer leaves the state alone for it, and
     * EffectToActionMapper turns it into FinishActivityAction.
     */
    override fun invoke(state: ScreenState, action: VisibilityAction): z9.k_2<out EffectBase> =
        when (action) {
            is ActivityOnPause -> Observable.just(IdleEffect)
            is DisposeAction -> Observable.just(DisposableEffect(action.disposable))
            is ErrorAction -> Observable.just(ErrorEffect(action.cause))
            is FragmentOnCreate -> Observable.just(ShowLoadingScreen)
            is LoadingSuccessAction -> Observable.just(RouteBackEffect)
            is ActivityOnResume -> Observable.just(RunTalnoZaEffect)
            is VisibilityEnabledUpdated -> Observable.just(UpdateVisibilityState)
            else -> throw IllegalArgumentException("Unexpected action: $action")
        }
}
